/*
 * Request body that gathers the applicant's identity, a channel string, device details and
 * location. Each part is its own object, set by its own setter and serialized nested under its
 * snake_case name. Parts never set stay null and are left out.
 */
package com.solraro.borrowloan.params;

import com.solraro.borrowloan.model.ActorInfoValue;
import com.solraro.borrowloan.model.DeviceInfoValue;
import com.solraro.borrowloan.model.LocationInfoValue;

public class CreditAmountParam {
    private ActorInfoValue actor_info;
    private String channel;
    private DeviceInfoValue device_info;
    private LocationInfoValue location_info;

    public void setActor_info(ActorInfoValue actor_info) {
        this.actor_info = actor_info;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDevice_info(DeviceInfoValue device_info) {
        this.device_info = device_info;
    }

    public void setLocation_info(LocationInfoValue location_info) {
        this.location_info = location_info;
    }
}
