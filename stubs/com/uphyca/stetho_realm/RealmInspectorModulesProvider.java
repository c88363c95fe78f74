// Stand-in for the Stetho Realm plug-in (com.uphyca.stetho_realm.RealmInspectorModulesProvider; not
// served by the registries here), which shows Realm files in Stetho's inspector. Like the Stetho
// stand-in it does nothing: the builder only makes a provider for Stetho's builder.
package com.uphyca.stetho_realm;

import android.content.Context;

import com.facebook.stetho.InspectorModulesProvider;

public class RealmInspectorModulesProvider implements InspectorModulesProvider {

    private RealmInspectorModulesProvider() {
    }

    public static ProviderBuilder builder(Context context) {
        return new ProviderBuilder();
    }

    public static class ProviderBuilder {

        ProviderBuilder() {
        }

        public RealmInspectorModulesProvider build() {
            return new RealmInspectorModulesProvider();
        }
    }
}
