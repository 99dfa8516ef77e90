package com.zenderio.toolkit.kotlin.Utils.permissions
