// Stand-in for Google's native ad template style (not served here).
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

public class NativeTemplateStyle {

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
