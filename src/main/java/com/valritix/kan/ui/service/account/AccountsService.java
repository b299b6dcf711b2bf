/*
 * Reads, creates, updates and deletes account records through AccountsDao, and uses Dozer to map
 * between the stored Accounts entity and the UI model UiAccount. Every lookup by guid goes through
 * checkExistence, which turns a null DAO result into AccountsNotFoundException, so these methods
 * never go on with a null account. Saving and the default-account queries are scoped to the
 * service provider guid that ControllerUtils reads from the session. Both save and update then
 * replace the mapped bank with the row BanksDao loads by that bank's guid.
 */
package com.valritix.kan.ui.service.account;

import com.valritix.kan.dbaccess.dao.accounts.AccountsDao;
import com.valritix.kan.dbaccess.dao.banks.BanksDao;
import com.valritix.kan.dbaccess.model.Accounts;
import com.valritix.kan.dbaccess.model.Banks;
import com.valritix.kan.dbaccess.model.ServiceProviders;
import com.valritix.kan.ui.model.account.UiAccount;
import com.valritix.kan.ui.service.exception.AccountsNotFoundException;
import com.valritix.kan.ui.util.ControllerUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.dozer.Mapper;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class AccountsService {

    @Resource
    private Mapper mapper;

    @Resource
    private AccountsDao accountsDao;

    @Resource
    private BanksDao banksDao;

    public UiAccount getByGuid(String guid) throws AccountsNotFoundException {

        Accounts accounts = accountsDao.getById(guid);

        checkExistence(accounts);

        return mapper.map(accounts, UiAccount.class);
    }

    /**
     * Builds a flat map of the account's guid and number plus its bank's name, bik and
     * correspondent account; an account whose getBanks() is null makes this throw
     * NullPointerException.
     */
    public Map<String, Object> getOrgAccountProps(String guid) throws AccountsNotFoundException {
        Accounts accounts = accountsDao.getById(guid);
        checkExistence(accounts);
        Map<String, Object> result = new HashMap<String, Object>();

        result.put("guid", accounts.getGuid());
        result.put("account", accounts.getAccount());
        result.put("name", accounts.getBanks().getName());
        result.put("bik", accounts.getBanks().getBik());
        result.put("corr", accounts.getBanks().getCorrAccount());

        return result;
    }

    private void checkExistence(Accounts accounts) throws AccountsNotFoundException {
        if (accounts == null) {
            throw new AccountsNotFoundException("Счёт не найден");
        }
    }

    public Accounts save(UiAccount uiAccount) {
        // The guid, provider and kind that the mapped entity carries are all overwritten below, so
        // a form cannot set them.
        Accounts db = mapper.map(uiAccount, Accounts.class);
        db.assignGuid();
        db.setServiceProviders(new ServiceProviders(ControllerUtils.getProviderGuidFromSession()));
        // Only the bank guid from the mapped form is used; the bank is reloaded so the saved
        // account points at the stored bank row instead of a detached copy.
        db.setBanks(banksDao.getById(db.getBanks().getGuid()));
        //для счетов, проходящих через этот метод, устанавливаем вид счета 1
        db.setKind((short) 1);
        accountsDao.save(db);

        return db;
    }

    public void update(UiAccount source) throws AccountsNotFoundException {
        Accounts target = accountsDao.getById(source.getGuid());
        checkExistence(target);
        // Maps onto the entity already loaded rather than building a new one, so the update acts
        // on the persistent record found by guid.
        mapper.map(source, target);
        target.setBanks(banksDao.getById(target.getBanks().getGuid()));
        accountsDao.update(target);
    }


    /**
     * Runs in a new transaction that suspends any caller's transaction and rolls back on any
     * Exception, including the checked AccountsNotFoundException.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
    public void delete(String guid) throws Exception {
        Accounts target = accountsDao.getById(guid);
        checkExistence(target);
        accountsDao.delete(target);
    }

    public boolean isDefaultAccountPresent() {

        // Any count other than zero gives true, so two default accounts count the same as one.
        if (accountsDao.getDefaultCount(ControllerUtils.getProviderGuidFromSession()) == 0) {
            return false;
        } else {
            return true;
        }
    }

    public String getDefaultAccountGuid() {
        Accounts defaultAccount = accountsDao.getFirstDefaultAccount(ControllerUtils.getProviderGuidFromSession());
        // Returns null instead of throwing when the provider has no default account.
        return defaultAccount == null ? null : defaultAccount.getGuid();
    }

    public Map<String, String> getAccountsAsOptions(String spGuid) {
        List<Accounts> accounts = accountsDao.getAccountsBySpGuid(spGuid);

        Map<String, String> map = new HashMap<String, String>(accounts.size());
        // The empty key with an empty value adds a blank choice; HashMap keeps no order, so the
        // blank entry and the accounts come back in no fixed order.
        map.put("", "");
        for (Accounts account : accounts) {
            map.put(account.getGuid(), account.getAccount());
        }

        return map;
    }
}
