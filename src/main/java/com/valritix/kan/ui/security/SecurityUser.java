/*
 * Adapts a UiUser to Spring Security's UserDetails so the framework can authenticate and authorize
 * it. The login is the username, the stored password is returned as it is, and the user's single
 * role string becomes the only granted authority. Only the lock flag depends on data, while expiry
 * and enabled are always true. The protocol is not part of UiUser and stays null until setProtocol
 * is called after construction.
 */
package com.valritix.kan.ui.security;

import com.valritix.kan.ui.model.user.UiUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * Represents current logged in ui user
 * <p/>
 */

public class SecurityUser implements UserDetails {
    
    private static final long serialVersionUID = 1L;

    private UiUser internalUser;

    private String protocol;

    /**
     * Rejecting null here lets every getter below dereference the wrapped user without checks.
     */
    public SecurityUser(final UiUser user) {
        if (user == null)
            throw new IllegalArgumentException("Cannot create User based on null");
        this.internalUser = user;
    }

    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        final List<GrantedAuthority> result = new ArrayList<GrantedAuthority>();
        // The role string is used unchanged as the authority name, so authority checks must match
        // the stored role code exactly.
        result.add(new SimpleGrantedAuthority(this.internalUser.getRole()));
        return result;
    }

    @Override
    public String getPassword() {
        return this.internalUser.getPassword();
    }

    @Override
    public String getUsername() {
        return this.internalUser.getLogin();
    }

    @Override
    public boolean isAccountNonExpired() {
        return true;
    }

    @Override
    public boolean isAccountNonLocked() {
        // The account counts as unlocked only while its status equals the ACTV name; any other
        // status, or a null one, reports it as locked.
        return Statuses.ACTV.name().equals(this.internalUser.getStatus());
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public String getGuid() {
        return this.internalUser.getGuid();
    }

    public String getFirstName() {
        return this.internalUser.getFirstName();
    }

    public String getLastName() {
        return this.internalUser.getLastName();
    }

    public String getSecondName() {
        return this.internalUser.getSecondName();
    }

    public String getRole() {
        return this.internalUser.getRole();
    }

    public String getProviderGuid() {
        return this.internalUser.getProviderGuid();
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

}
