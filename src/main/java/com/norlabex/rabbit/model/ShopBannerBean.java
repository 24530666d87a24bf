/*
 * An empty Serializable type that declares no fields or methods.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class ShopBannerBean implements Serializable {
}
