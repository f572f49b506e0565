// Stand-in for Firebase Dynamic Links' DynamicLink: the app only declares a field of this type
// and never builds a link.
package com.google.firebase.dynamiclinks;

public final class DynamicLink {

    private DynamicLink() {
    }
}
