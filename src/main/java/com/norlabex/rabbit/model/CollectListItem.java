package com.norlabex.rabbit.model;

import java.io.Serializable;

/**
 * Empty serializable type; no fields are declared, so instances carry nothing.
 */
public class CollectListItem implements Serializable {

}
