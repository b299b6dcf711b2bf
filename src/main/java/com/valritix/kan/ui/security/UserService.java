/*
 * Loads a user for Spring Security by login. The database user is looked up and checked, then
 * mapped to a UiUser, wrapped in a SecurityUser and given the current protocol. An unknown login
 * raises UsernameNotFoundException, and an OPERATOR without a service provider raises
 * ProviderMissedException. Provider guid and name are copied only when a provider exists.
 */
package com.valritix.kan.ui.security;

import com.valritix.kan.dbaccess.dao.UsersDao;
import com.valritix.kan.dbaccess.model.ServiceProviders;
import com.valritix.kan.dbaccess.model.Users;
import com.valritix.kan.ui.exception.ProviderMissedException;
import com.valritix.kan.ui.model.user.UiUser;
import com.valritix.kan.ui.service.smev.SmevService;

import org.dozer.Mapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.transaction.annotation.Transactional;

public class UserService implements UserDetailsService {

    @Autowired
    private UsersDao usersDao;

    @Autowired
    private SmevService smevService;

    @Autowired
    private Mapper mapper;

    /**
     * rollbackFor Exception makes checked exceptions roll back as well, not only runtime ones.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {

            final Users internal = this.usersDao.getByLogin(username);
            if (internal == null) {
                throw new UsernameNotFoundException("User " + username + " not found in DB");
            }
            ServiceProviders serviceProvider = internal.getServiceProvider();
            // Оператор поставщика обязан иметь поставщика
            if (SecurityRoles.OPERATOR.equals(internal.getUserRoles().getCode())) {
               if (serviceProvider == null) {
                  throw new ProviderMissedException("User should has provider");
               }
            }
            final UiUser uiUsr = this.mapper.map(internal, UiUser.class);
            // These fields are set after mapping, so they overwrite whatever the mapper put in
            // them.
            if (serviceProvider != null) {
               uiUsr.setProviderGuid(serviceProvider.getGuid());
               uiUsr.setProviderName(serviceProvider.getName());
            }
            SecurityUser securityUser = new SecurityUser(uiUsr);
            // The protocol comes from SmevService's current settings on each load, not from the
            // user record.
            securityUser.setProtocol(smevService.get().getProtocol());
            return securityUser;

    }
}
