// Stand-in for the iOS-style dialog library, which no registry serves: what a dialog's button calls.
package com.cyberalpha.darkIOS;

public interface iOSDialogClickListener {

    void onClick(iOSDialog dialog);
}
