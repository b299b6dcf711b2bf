/*
 * Spring component that carries user accounts between the persistence layer (Users entities via
 * UsersDao) and the UI model (UiUser), converting both ways with a Dozer Mapper. It covers lookup,
 * creation, update, password change, login-attempt counting and blocking, paged search and
 * deletion. Create and save resolve role, status and service provider from the ids held in the UI
 * model before writing, and hash passwords with the injected PasswordEncoder using a null salt.
 * Several write methods use REQUIRES_NEW, so they commit or roll back apart from any caller's
 * transaction; rollbackFor Exception makes checked exceptions such as UserNotFoundException roll
 * back too.
 */
package com.valritix.kan.ui.service;

import com.valritix.kan.dbaccess.dao.RolesDao;
import com.valritix.kan.dbaccess.dao.StatusesDao;
import com.valritix.kan.dbaccess.dao.UsersDao;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.datatypes.UserSearchCriteria;
import com.valritix.kan.dbaccess.model.SearchResult;
import com.valritix.kan.dbaccess.model.ServiceProviders;
import com.valritix.kan.dbaccess.model.UserRoles;
import com.valritix.kan.dbaccess.model.UserStatuses;
import com.valritix.kan.dbaccess.model.Users;
import com.valritix.kan.ui.model.UiPasswordChange;
import com.valritix.kan.ui.model.user.UiUser;
import com.valritix.kan.ui.model.user.UiUserSearchCriteria;
import com.valritix.kan.ui.security.SecurityUser;
import com.valritix.kan.ui.security.Statuses;
import com.valritix.kan.ui.service.exception.LoginAlreadyExistException;
import com.valritix.kan.ui.service.exception.UserNotFoundException;
import com.valritix.kan.ui.service.serviceprovider.ServiceProviderService;
import com.valritix.kan.ui.util.PagedListHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.dozer.Mapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.encoding.PasswordEncoder;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Component
public class UsersService {

    @Autowired
    private UsersDao usersDao;

    @Autowired
    private RolesDao rolesDao;

    @Autowired
    private StatusesDao statusesDao;

    @Autowired
    private Mapper mapper;

    @Autowired
    private PasswordEncoder passwordEncoder;

    @Autowired
    private ServiceProviderService serviceProviderService;

    @Transactional(rollbackFor = Exception.class)
    public UiUser getUserByGuid(String guid) throws UserNotFoundException {
        Users db = usersDao.getById(guid);
        if (db == null) {
            throw new UserNotFoundException("GUID = " + guid);
        }
        UiUser ui = mapper.map(db, UiUser.class);
        // The provider name and guid come from the entity's own getters and are set after mapping,
        // so they override whatever the mapper put into those fields.
        ui.setProviderName(db.getServiceProviderName());
        ui.setProviderGuid(db.getServiceProviderGuid());
        return ui;
    }

    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRES_NEW)
    public UiUser save(UiUser user) throws UserNotFoundException {
        // An unknown guid throws before any lookup or write, so nothing is changed.
        Users db = usersDao.getById(user.getGuid());
        if (db == null) {
            throw new UserNotFoundException("GUID = " + user.getGuid());
        }
        UserRoles role = rolesDao.getById(user.getRole());
        UserStatuses status = statusesDao.getById(user.getStatus());
        ServiceProviders serviceProvider = serviceProviderService.getById(user.getProviderGuid());
        db.setUserRoles(role);
        db.setUserStatuses(status);
        db.setServiceProvider(serviceProvider);
        // Maps onto the loaded entity in place instead of building a new one, so entity fields the
        // mapping does not touch keep their stored values.
        mapper.map(user, db);
        // The password is only replaced when a new one was entered
        if (StringUtils.hasText(user.getPassword())) {
            db.setPassword(passwordEncoder.encodePassword(user.getPassword(), null));
        }
        db = usersDao.update(db);
        return mapper.map(db, UiUser.class);
    }

    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRES_NEW)
    public UiUser create(UiUser user) throws LoginAlreadyExistException {
        // Login uniqueness is checked before anything is written; an existing login throws
        // LoginAlreadyExistException.
        Users existingUser = usersDao.getByLogin(user.getLogin());
        if (existingUser != null) {
            throw new LoginAlreadyExistException("Login = " + user.getLogin());
        }
        UserRoles role = rolesDao.getById(user.getRole());
        UserStatuses status = statusesDao.getById(user.getStatus());
        Users db = mapper.map(user, Users.class);
        // A fresh random UUID becomes the guid, replacing any guid the mapper copied from the UI
        // model.
        db.setGuid(UUID.randomUUID().toString());
        // Unlike save, the password is always hashed here, with no check for an empty value.
        db.setPassword(passwordEncoder.encodePassword(user.getPassword(), null));
        db.setUserRoles(role);
        db.setUserStatuses(status);
        db.setInsertDate(new Date());
        ServiceProviders serviceProvider = serviceProviderService.getById(user.getProviderGuid());
        db.setServiceProvider(serviceProvider);
        usersDao.save(db);
        return mapper.map(db, UiUser.class);
    }

    @Transactional(rollbackFor = Exception.class)
    public boolean loginExists(String login) {
        // True as soon as any user has this login.
        return usersDao.getByLogin(login) != null;
    }

    @Transactional(rollbackFor = Exception.class)
    public byte getLoginAttempts(String login) {
        Users user = usersDao.getByLogin(login);
        // An unknown login yields 0 rather than an exception.
        return user != null ? user.getLoginAttempts() : 0;
    }

    @Transactional(rollbackFor = Exception.class)
    public byte setLoginAttempts(String login, byte attempts) {
        Users user = usersDao.getByLogin(login);
        if (user != null) {
            user.setLoginAttempts(attempts);
            // Returns the count as stored after the update, so setting 3 on an existing login
            // returns 3; an unknown login writes nothing and returns 0.
            return usersDao.update(user).getLoginAttempts();
        }
        return 0;
    }

    @Transactional(rollbackFor = Exception.class)
    public UiUser block(String login) {
        Users user = usersDao.getByLogin(login);
        // The blocked status is looked up by the enum constant's name, before the user is checked
        // for null.
        UserStatuses status = statusesDao.getById(Statuses.BLCK.name());
        if (user != null) {
            user.setUserStatuses(status);
            user.setLoginAttempts((byte) 0);
            return mapper.map(usersDao.update(user), UiUser.class);
        }
        // An unknown login returns null and changes nothing.
        return null;
    }

    /**
     * Carries no transaction annotation, so it runs in whatever transaction the caller or the DAO
     * provides.
     */
    public void resetLoginAttempts(String login) {
        usersDao.resetLoginAttempts(login);
    }

    @Transactional(rollbackFor = Exception.class)
    public UiUser changePassword(SecurityUser user, UiPasswordChange passwordChange) throws UserNotFoundException {
        // This calls the other overload directly on this object rather than through the Spring
        // proxy, so that overload's REQUIRES_NEW is not applied and the work joins this method's
        // transaction.
        return changePassword(user.getGuid(), passwordChange);
    }

    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRES_NEW)
    public UiUser changePassword(String guid, UiPasswordChange passwordChange) throws UserNotFoundException {
        Users user = usersDao.getById(guid);
        if (user == null) {
            throw new UserNotFoundException("GUID = " + guid);
        }
        // Only the new password from the change request is used, hashed the same way as in create
        // and save.
        user.setPassword(passwordEncoder.encodePassword(passwordChange.getNewPassword(), null));
        usersDao.save(user);
        return mapper.map(user, UiUser.class);
    }

    @Transactional(rollbackFor = Exception.class)
    public PagedListHolder<UiUser> searchUsers(UiUserSearchCriteria userSearchCriteria,
                                               String[] excludedGuids, String[] excludedRoles) {
        // The same UI criteria object is mapped twice: here into the filter criteria, and below
        // into the paging criteria.
        UserSearchCriteria dbUserSearchCriteria = mapper.map(userSearchCriteria, UserSearchCriteria.class);
        dbUserSearchCriteria.setExcludedGuids(excludedGuids);
        dbUserSearchCriteria.setExcludedRoles(excludedRoles);

        SearchResult searchResult = usersDao.search(dbUserSearchCriteria,
            mapper.map(userSearchCriteria, PagingCriteria.class));

        List<UiUser> result = new ArrayList<UiUser>();
        // The raw result list is cast, so the DAO must return Users entities.
        for (Users sourceUser : (List<Users>) searchResult.getResult()) {
            UiUser uiUser = mapper.map(sourceUser, UiUser.class);
            uiUser.setProviderName(sourceUser.getServiceProviderName());
            result.add(uiUser);
        }

        // Paging values are taken from the search result rather than the request, then the
        // converted page of users is attached.
        PagedListHolder listHolder = mapper.map(searchResult.getPagingCriteria(), PagedListHolder.class);
        listHolder.setPageList(result);

        return listHolder;
    }

    /**
     * Returns persistence entities directly, without converting them to UI models.
     */
    public List<Users> getAll() {
        return usersDao.getAll();
    }

    @Transactional(rollbackFor = Exception.class)
    public void delete(String guid) {
        usersDao.delete(guid);
    }

}
