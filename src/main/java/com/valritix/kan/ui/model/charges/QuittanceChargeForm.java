/*
 * Extends ChargesGroupRequest with one extra string, the charge GUID, read and written through a
 * plain getter and setter.
 */
package com.valritix.kan.ui.model.charges;

public class QuittanceChargeForm  extends ChargesGroupRequest {

    private String chargeGuid;

    public String getChargeGuid() {
        return chargeGuid;
    }

    public void setChargeGuid(String chargeGuid) {
        this.chargeGuid = chargeGuid;
    }
}
