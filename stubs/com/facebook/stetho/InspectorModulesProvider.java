// Stand-in for Stetho (com.facebook.stetho.InspectorModulesProvider; see Stetho.java): only passed
// to the initializer builder.
package com.facebook.stetho;

public interface InspectorModulesProvider {
}
