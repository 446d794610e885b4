// A small working replacement of the photopicker library, written for this app: single or multiple choice.
package com.lidong.photopicker;

public enum SelectModel {
    SINGLE, MULTI
}
