/*
 * Empty class that declares no fields or methods, so its instances carry no data.
 */
package com.sybenex.lgjc.bean;

public class OfferBean {

}
