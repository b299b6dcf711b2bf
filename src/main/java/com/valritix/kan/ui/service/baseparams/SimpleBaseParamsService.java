/*
 * Serves simple base parameters by name from a map that is loaded once from the DAO on first use.
 * Because the field is static, every instance shares that map, and the map is never reloaded, so
 * the values stay as they were at the first call.
 */
package com.valritix.kan.ui.service.baseparams;

import com.valritix.kan.dbaccess.dao.baseparams.ServiceSimpleBaseParamsDao;
import com.valritix.kan.dbaccess.model.ServiceSimpleBaseParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SimpleBaseParamsService {

    /**
     * volatile is what lets threads that skip the lock in getCache see a fully built map.
     */
    private static volatile Map<String, ServiceSimpleBaseParams> cache;

    @Autowired
    private ServiceSimpleBaseParamsDao dao;

    public ServiceSimpleBaseParams getSimpleBaseParam(String name) {
        return getCache().get(name);
    }

    public String getSimpleBaseParamDefaultValue(String name) {
        // Throws NullPointerException when no parameter has this name, because the lookup returns
        // null.
        return getSimpleBaseParam(name).getDefaultValue();
    }

    public List<ServiceSimpleBaseParams> getAll() {
        // Returns a fresh list, so callers can add or remove entries without changing the cache;
        // the elements themselves are shared.
        return new ArrayList<ServiceSimpleBaseParams>(getCache().values());
    }

    private Map<String, ServiceSimpleBaseParams> getCache() {
        if (cache == null) {
            synchronized (SimpleBaseParamsService.class) {
                if (cache == null) {
                    List<ServiceSimpleBaseParams> list = dao.getAll();
                    Map<String, ServiceSimpleBaseParams> filled = new HashMap<String, ServiceSimpleBaseParams>(list.size());

                    for (ServiceSimpleBaseParams s : list) {
                        // If two rows share a name, the later one in the DAO's list replaces the
                        // earlier one.
                        filled.put(s.getName(), s);
                    }
                    // published only when full, so no other thread reads a map being filled
                    cache = filled;
                }
            }
        }

        return cache;
    }
}
