/*
 * Empty serializable type with no fields or methods, so its instances carry no state.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class LiveSound implements Serializable {
}
