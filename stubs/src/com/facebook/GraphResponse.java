// Local stand-in for the Facebook SDK's GraphResponse: the answer to a Graph request, here always "not available".
package com.facebook;

public final class GraphResponse {
  GraphResponse() {
  }
}
