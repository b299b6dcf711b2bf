/*
 * Manages the banks of the service provider held in the session: listing them, loading one,
 * saving, updating and deleting. Every guid lookup goes through getByGuid, which throws
 * BanksNotFoundException instead of returning null, and update and delete build on it. Save stamps
 * a new guid and the session's provider onto the bank it is given, and then returns that same
 * object.
 */
package com.valritix.kan.ui.service.bank;

import com.valritix.kan.dbaccess.dao.banks.BanksDao;
import com.valritix.kan.dbaccess.model.Banks;
import com.valritix.kan.dbaccess.model.ServiceProviders;
import com.valritix.kan.ui.model.bank.UiBank;
import com.valritix.kan.ui.service.exception.BankAccountsExistException;
import com.valritix.kan.ui.service.exception.BanksNotFoundException;
import com.valritix.kan.ui.util.ControllerUtils;

import java.util.List;

import javax.annotation.Resource;

import org.dozer.Mapper;
import org.springframework.stereotype.Component;

@Component
public class BankService {

    @Resource
    private BanksDao banksDao;

    @Resource
    private Mapper mapper;

    public List<Banks> getSpBanks() {
        return banksDao.getSpBanks(ControllerUtils.getProviderGuidFromSession());
    }

    public Banks getByGuid(String guid) throws BanksNotFoundException {
        Banks byId = banksDao.getById(guid);
        checkExistence(byId);
        return byId;
    }

    public UiBank getForJson(String guid) throws BanksNotFoundException {
        return mapper.map(getByGuid(guid), UiBank.class);
    }

    /**
     * Mutates the caller's object, which receives the new guid and provider, so the caller should
     * not reuse it as if it were a new bank.
     */
    public Banks save(Banks source) {
        source.assignGuid();
        source.setServiceProviders(new ServiceProviders(ControllerUtils.getProviderGuidFromSession()));
        banksDao.save(source);

        return source;
    }

    public Banks update(Banks source) throws BanksNotFoundException {
        Banks target = getByGuid(source.getGuid());
        // Copies the incoming values onto the stored row, and the DAO's update result is returned
        // instead of the argument.
        mapper.map(source, target);
        return banksDao.update(target);
    }

    public void delete(String guid) throws BanksNotFoundException, BankAccountsExistException {
        Banks banks = getByGuid(guid);

        // Refuses to delete a bank that still has accounts; an empty collection lets the delete go
        // ahead, while a null one would throw NullPointerException.
        if (!banks.getAccounts().isEmpty()) {
            throw new BankAccountsExistException("Найдены расчетные счета");
        }

        banksDao.delete(banks);
    }

    private void checkExistence(Banks byId) throws BanksNotFoundException {
        if (byId == null) {
            throw new BanksNotFoundException("Банк не найден");
        }
    }
}
