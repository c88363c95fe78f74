// Stand-in for Stetho (com.facebook.stetho.Stetho; not served by the registries here), a debugging
// bridge to Chrome's developer tools. The stand-in opens no bridge: initialize does nothing and the
// builder methods only return the builder.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {

    private Stetho() {
    }

    public static InitializerBuilder newInitializerBuilder(Context context) {
        return new InitializerBuilder();
    }

    public static DumperPluginsProvider defaultDumperPluginsProvider(Context context) {
        return new DumperPluginsProvider() {
        };
    }

    public static void initialize(Initializer initializer) {
    }

    public static class InitializerBuilder {

        InitializerBuilder() {
        }

        public InitializerBuilder enableDumpapp(DumperPluginsProvider plugins) {
            return this;
        }

        public InitializerBuilder enableWebKitInspector(InspectorModulesProvider modules) {
            return this;
        }

        public Initializer build() {
            return new Initializer();
        }
    }

    public static class Initializer {

        Initializer() {
        }
    }
}
