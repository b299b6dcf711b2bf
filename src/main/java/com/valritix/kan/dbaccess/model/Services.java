/*
 * Maps a provider's service in SERVICES: code, payment kind, active and send flags, revision time
 * and amounts, with lazy links to account, catalog, category and a required provider. It owns its
 * ServiceParameter rows, which are cascaded, orphan-removed and loaded in seqNumber order. The
 * transient helpers all walk that parameter set. getServiceParametersByName filters by name,
 * getServiceParameterByName takes the first match and getServiceParameterDefaultValue reads its
 * default, while getViewableServiceParameters keeps parameters whose schema flag is false. Charges
 * hang off Charge.service and are only read from this side.
 */
package com.valritix.kan.dbaccess.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Услуга поставщика из его каталога; суммы в копейках.
 */
@Entity
@Table(name = "SERVICES")
public class Services extends CommonGuidEntity implements Serializable {

    private String guid;
    private String name;
    private String code;
    private Integer paymentKind;
    private boolean active;
    private boolean send;
    /**
     * TIMESTAMP keeps the time of day as well as the date.
     */
    private Date revisionDate;
    /**
     * Wrappers, so a NULL column stays null rather than 0. In kopecks, 1 234.50 rubles is stored
     * as 123450.
     */
    private Long amount;
    private Long minAmount;
    private Long maxAmount;
    private Accounts account;
    private Catalogs catalog;
    private CatalogCategories catalogCategory;
    private ServiceProviders serviceProvider;
    private Set<Charge> charges = new HashSet<>(0);
    /**
     * LinkedHashSet keeps insertion order for a new service, so the helpers return parameters in
     * the order added. A loaded service gets Hibernate's collection, ordered by seqNumber.
     */
    private Set<ServiceParameter> serviceParameters = new LinkedHashSet<>(0);

    @Override
    @Id
    @Column(name = "GUID", unique = true, nullable = false, length = 36)
    public String getGuid() {
        return guid;
    }

    @Override
    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Column(name = "NAME")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "CODE", length = 20)
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Column(name = "PAYMENT_KIND")
    public Integer getPaymentKind() {
        return paymentKind;
    }

    public void setPaymentKind(Integer paymentKind) {
        this.paymentKind = paymentKind;
    }

    @Column(name = "IS_ACTIVE")
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Column(name = "IS_SEND")
    public boolean isSend() {
        return send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "REVISION_DATE")
    public Date getRevisionDate() {
        return revisionDate;
    }

    public void setRevisionDate(Date revisionDate) {
        this.revisionDate = revisionDate;
    }

    @Column(name = "AMOUNT")
    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    @Column(name = "MIN_AMOUNT")
    public Long getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(Long minAmount) {
        this.minAmount = minAmount;
    }

    @Column(name = "MAX_AMOUNT")
    public Long getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(Long maxAmount) {
        this.maxAmount = maxAmount;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ACCOUNT_GUID")
    public Accounts getAccount() {
        return account;
    }

    public void setAccount(Accounts account) {
        this.account = account;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "CATALOG_GUID")
    public Catalogs getCatalog() {
        return catalog;
    }

    public void setCatalog(Catalogs catalog) {
        this.catalog = catalog;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "CATEGORY_GUID")
    public CatalogCategories getCatalogCategory() {
        return catalogCategory;
    }

    public void setCatalogCategory(CatalogCategories catalogCategory) {
        this.catalogCategory = catalogCategory;
    }

    /**
     * SP_GUID is declared non-null, so each service is expected to have a provider before it is
     * saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "SP_GUID", nullable = false)
    public ServiceProviders getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(ServiceProviders serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    /**
     * Inverse side mapped by Charge.service without cascade, so changes to this set are not
     * written from here.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "service")
    public Set<Charge> getCharges() {
        return charges;
    }

    public void setCharges(Set<Charge> charges) {
        this.charges = charges;
    }

    /**
     * With cascade plus orphanRemoval, parameters removed from the returned set are deleted on
     * flush, and their values and payer-id records go with them through their own cascades.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "service", cascade = CascadeType.ALL, orphanRemoval = true)
    @OrderBy("seqNumber")
    public Set<ServiceParameter> getServiceParameters() {
        return serviceParameters;
    }

    public void setServiceParameters(Set<ServiceParameter> serviceParameters) {
        this.serviceParameters = serviceParameters;
    }

    public void addServiceParameter(ServiceParameter serviceParameter) {
        // ServiceParameter owns the SERVICE_GUID column, so its back link is set here; adding to
        // the set alone would leave that column unset.
        serviceParameter.setService(this);
        serviceParameters.add(serviceParameter);
    }

    /**
     * Параметры с заданным именем (например, несколько идентификаторов плательщика) в порядке seqNumber.
     */
    @Transient
    public List<ServiceParameter> getServiceParametersByName(String name) {
        // Linear scan in set order that skips parameters with a null name; a null argument matches
        // nothing. With KBK at seqNumber 1, Narrative at 2 and KBK at 3, asking for "KBK" returns
        // the first and third.
        List<ServiceParameter> result = new ArrayList<>();
        for (ServiceParameter parameter : serviceParameters) {
            if (parameter.getName() != null && parameter.getName().equals(name)) {
                result.add(parameter);
            }
        }
        return result;
    }

    /**
     * @return первый параметр с заданным именем или null
     */
    @Transient
    public ServiceParameter getServiceParameterByName(String name) {
        List<ServiceParameter> parameters = getServiceParametersByName(name);
        // An empty list gives null; otherwise the result is the first match in set order.
        return parameters.isEmpty() ? null : parameters.get(0);
    }

    /**
     * @return значение по умолчанию параметра с заданным именем или null, если параметра нет
     */
    @Transient
    public String getServiceParameterDefaultValue(String name) {
        ServiceParameter parameter = getServiceParameterByName(name);
        // Also null when the parameter exists but has no default, so null alone does not tell the
        // two cases apart.
        return parameter == null ? null : parameter.getDefaultValue();
    }

    /**
     * Дополнительные параметры услуги (не из схемы каталога), которые показываются пользователю.
     */
    @Transient
    public Set<ServiceParameter> getViewableServiceParameters() {
        // A fresh LinkedHashSet in the service's order. Editing it leaves the mapped collection
        // untouched, and iterating the lazy collection loads it.
        Set<ServiceParameter> result = new LinkedHashSet<>();
        for (ServiceParameter parameter : serviceParameters) {
            if (!parameter.isSchema()) {
                result.add(parameter);
            }
        }
        return result;
    }
}
