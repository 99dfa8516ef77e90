/*
 * Builds CSS strings for HTML content: font-face rules for bundled fonts, heading and body styles,
 * and the markup that opens and closes a style block inside head.
 */
package com.galsatro.app.utils

class HtmlHelper {
    companion object {
        fun getFontsInCss(): String {
            val fonts = arrayOf("LabGrotesque-Regular", "ReplicaStd-HeavyItalic", "ReplicaStd-Heavy")
            val fontFiles = arrayOf("lab_grotesque_regular", "replica_std_heavy_italic", "replica_std_heavy")
            var css = ""

            for (i in fonts.indices) {
                // Fonts and files are paired by index, so both arrays must keep the same order and
                // length.
                css += "@font-face {font-family: '${fonts[i]}'; src: url('file:///android_res/font/${fontFiles[i]}.otf');}"
            }

            return css
        }

        fun getHeaderCss(textSize: Int = 20): String {
            // h2 is six pixels smaller than h1, so the default 20 gives 14.
            return "h1 { font-family: 'ReplicaStd-HeavyItalic'; font-size: ${textSize}px; color: #fe2c2a; text-transform: uppercase; } h2 { font-family: 'ReplicaStd-Heavy'; font-size: ${textSize - 6}px; color: #fe2c2a; text-transform: uppercase; margin-bottom: 0; margin-top: 20px;}"
        }

        fun getContentCss(textSize: Int = 14): String {
            return "body {padding: 40px; margin: 0px; font-family: 'LabGrotesque-Regular'; font-size: ${textSize}px; color: #22202b; line-height: 1.6;}  ul {padding-left: 20px; padding-top: 0px;} li {color: #22202b;} a, a:visited {color: #fe2c2a; text-decoration: none;}"
        }

        fun intColorToHex(color: Int): String {
            // Masking drops the alpha byte and %06X zero-pads, so 0xFF112233 becomes #112233.
            return "#%06X".format(0xFFFFFF and color)
        }

        const val stylePreamble = "<html><head><meta charset='UTF-8'><style>"
        const val stylePostamble = "</style></head>"
    }
}
