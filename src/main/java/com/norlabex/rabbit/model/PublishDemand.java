/*
 * An empty serializable type with no fields, methods or state.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class PublishDemand implements Serializable {
}
