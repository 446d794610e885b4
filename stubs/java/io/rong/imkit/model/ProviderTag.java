// Small working replacement of the IM kit, written for this app.
package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the content kind a message provider draws, and how its row is laid out. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    /** Show the sender's picture beside the content. */
    boolean showPortrait() default true;

    /** Centre the content in the row, with no pictures (e.g. call records). */
    boolean centerInHorizontal() default false;
}
