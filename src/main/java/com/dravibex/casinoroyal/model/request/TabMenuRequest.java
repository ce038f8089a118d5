/*
 * Adds no fields, so it carries only BaseRequest's os and credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class TabMenuRequest extends BaseRequest {

}
