// Small working replacement of the IM kit, written for this app.
package io.rong.imkit;

/** A module that the input row (RongExtension) of each conversation screen calls as it appears and goes. */
public interface IExtensionModule {
    void onAttachedToExtension(RongExtension extension);

    void onDetachedFromExtension();
}
