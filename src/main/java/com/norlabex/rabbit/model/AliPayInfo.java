package com.norlabex.rabbit.model;

import java.io.Serializable;

/**
 * Empty serializable type with no fields; instances hold no data at all.
 */
public class AliPayInfo implements Serializable {

}
