// Stand-in for Stetho (com.facebook.stetho.DumperPluginsProvider; see Stetho.java): only passed to
// the initializer builder.
package com.facebook.stetho;

public interface DumperPluginsProvider {
}
