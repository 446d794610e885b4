// Small working replacement of the IM kit, written for this app.
package io.rong.imkit;

/** The stock module: the input row as it is (a text box and a send button). */
public class DefaultExtensionModule implements IExtensionModule {
    @Override
    public void onAttachedToExtension(RongExtension extension) {
    }

    @Override
    public void onDetachedFromExtension() {
    }
}
