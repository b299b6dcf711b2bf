package com.valritix.kan.ui.model.charges;

import java.util.ArrayList;
import java.util.List;

/**
 * Guids of the charges ticked in the list for a group action. The services remove handled guids
 * from this same list.
 */
public class ChargesGroupRequest {

    private List<String> guids = new ArrayList<String>();

    public List<String> getGuids() {
        return guids;
    }

    public void setGuids(List<String> guids) {
        this.guids = guids;
    }
}
