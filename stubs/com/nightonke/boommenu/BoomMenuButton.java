// Stand-in for BoomMenu (com.nightonke.boommenu.BoomMenuButton; not served by the registries here),
// a menu button view. The main screen only declares a field of this type and never creates or calls
// it, so this is the bare view type.
package com.nightonke.boommenu;

import android.content.Context;
import android.widget.FrameLayout;

public class BoomMenuButton extends FrameLayout {

    public BoomMenuButton(Context context) {
        super(context);
    }
}
