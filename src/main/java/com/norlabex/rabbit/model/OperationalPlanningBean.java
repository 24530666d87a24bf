/*
 * Empty serializable type with no fields or behaviour of its own.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class OperationalPlanningBean implements Serializable {
}
