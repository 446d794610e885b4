/*
 * A small working replacement of the honeyant model base, written for this app.
 */
package com.honeyant.HAModel;

import java.io.Serializable;

public class HAModel implements Serializable {
}
