/*
 * An empty serializable type; no fields, no methods, no state.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class ServiceOrderDetails implements Serializable {
}
