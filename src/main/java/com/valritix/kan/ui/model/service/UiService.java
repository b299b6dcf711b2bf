/*
 * Holds the editable settings of a service as a bean: names and GUIDs, payment details, amount
 * limits, payee details, and two identifier slots, uniqId and altId, each with an optional
 * parameter and a document type. Setters store values as given, arrays included, so a caller keeps
 * a live reference to any array it passes in or reads out. equals and hashCode compare only part
 * of the state, and the document type strings take part only when their id equals DOC_TYPE.
 */
package com.valritix.kan.ui.model.service;

public class UiService {
    /**
     * Id value that makes uniqDocType or altDocType significant: equals and hashCode look at a
     * document type string only when the matching id equals this constant.
     */
    public static final int DOC_TYPE = 3;

    private String guid;
    private String name;
    private String description;
    private int paymentKind;
    /**
     * Starts true, so a new instance counts as active until setActive(false) is called; active is
     * part of equals and hashCode.
     */
    private boolean active = true;
    private boolean send = false;
    private String categoryGuid;
    private String accountGuid;
    private String kbk;
    /**
     * Zero by default, which is not DOC_TYPE, so uniqDocType is ignored by equals and hashCode
     * until uniqId is set to 3.
     */
    private int uniqId = 0;
    /**
     * Stored and returned as the same array object and not compared in equals, so two services
     * differing only here are equal.
     */
    private int[] uniqIds;
    private UiServiceParameter uniqIdParam;
    /**
     * Zero by default; like uniqId, it decides through DOC_TYPE whether altDocType counts toward
     * equality.
     */
    private int altId = 0;
    private UiServiceParameter altIdParam;
    private String uniqDocType;
    private String uniqDocTypeName;
    private String altDocType;
    /**
     * Kept as a separate array from altDocNames and, like it, stored by reference and left out of
     * equals and hashCode.
     */
    private String[] altDocTypes;
    private String[] altDocNames;
    private String altDocTypeName;
    private String prepayRecipient;
    private String prepayNarrative;
    private String paymentStatus;
    private String paymentType;
    private String paymentPurpose;
    private String taxPeriod;
    private String taxDocNumber;
    private String taxDocDate;
    private String amount;
    private String minAmount;
    private String maxAmount;
    private String tofk;
    private String foName;
    private String lsUfk;
    private String lsFo;
    private String payeeOktmo;
    private String payeeShortName;
    private String payeeInn;
    private String payeeKpp;
    private String payeeOgrn;

    /**
     * Starts false and is not part of equals or hashCode, so setting it never changes whether two
     * services compare equal.
     */
    private boolean hasCharges = false;
    /**
     * Not compared in equals or hashed, so it can change without altering equality.
     */
    private String deleteParameterGuid;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPaymentKind() {
        return paymentKind;
    }

    public void setPaymentKind(int paymentKind) {
        this.paymentKind = paymentKind;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isSend() {
        return send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    public String getCategoryGuid() {
        return categoryGuid;
    }

    public void setCategoryGuid(String categoryGuid) {
        this.categoryGuid = categoryGuid;
    }

    public String getAccountGuid() {
        return accountGuid;
    }

    public void setAccountGuid(String accountGuid) {
        this.accountGuid = accountGuid;
    }

    public String getKbk() {
        return kbk;
    }

    public void setKbk(String kbk) {
        this.kbk = kbk;
    }

    public int getUniqId() {
        return uniqId;
    }

    public void setUniqId(int uniqId) {
        this.uniqId = uniqId;
    }

    public int getAltId() {
        return altId;
    }

    public void setAltId(int altId) {
        this.altId = altId;
    }

    public String getUniqDocType() {
        return uniqDocType;
    }

    public void setUniqDocType(String uniqDocType) {
        this.uniqDocType = uniqDocType;
    }

    public String getAltDocType() {
        return altDocType;
    }

    public void setAltDocType(String altDocType) {
        this.altDocType = altDocType;
    }

    public String getPrepayRecipient() {
        return prepayRecipient;
    }

    public void setPrepayRecipient(String prepayRecipient) {
        this.prepayRecipient = prepayRecipient;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentPurpose() {
        return paymentPurpose;
    }

    public void setPaymentPurpose(String paymentPurpose) {
        this.paymentPurpose = paymentPurpose;
    }

    public String getTaxPeriod() {
        return taxPeriod;
    }

    public void setTaxPeriod(String taxPeriod) {
        this.taxPeriod = taxPeriod;
    }

    public String getTaxDocNumber() {
        return taxDocNumber;
    }

    public void setTaxDocNumber(String taxDocNumber) {
        this.taxDocNumber = taxDocNumber;
    }

    public String getTaxDocDate() {
        return taxDocDate;
    }

    public void setTaxDocDate(String taxDocDate) {
        this.taxDocDate = taxDocDate;
    }

    public UiServiceParameter getUniqIdParam() {
        return uniqIdParam;
    }

    public void setUniqIdParam(UiServiceParameter uniqIdParam) {
        this.uniqIdParam = uniqIdParam;
    }

    public UiServiceParameter getAltIdParam() {
        return altIdParam;
    }

    public void setAltIdParam(UiServiceParameter altIdParam) {
        this.altIdParam = altIdParam;
    }

    public String getUniqDocTypeName() {
        return uniqDocTypeName;
    }

    public void setUniqDocTypeName(String uniqDocTypeName) {
        this.uniqDocTypeName = uniqDocTypeName;
    }

    public String getAltDocTypeName() {
        return altDocTypeName;
    }

    public void setAltDocTypeName(String altDocTypeName) {
        this.altDocTypeName = altDocTypeName;
    }

    public String getPrepayNarrative() {
        return prepayNarrative;
    }

    public void setPrepayNarrative(String prepayNarrative) {
        this.prepayNarrative = prepayNarrative;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean getHasCharges() {
        return this.hasCharges;
    }

    public void setHasCharges(boolean hasCharges) {
        this.hasCharges = hasCharges;
    }

    public String getDeleteParameterGuid() {
        return deleteParameterGuid;
    }

    public void setDeleteParameterGuid(String deleteParameterGuid) {
        this.deleteParameterGuid = deleteParameterGuid;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    /**
     * Returns the stored array itself, not a copy, so writes into it change this service.
     */
    public int[] getUniqIds() {
        return uniqIds;
    }

    public void setUniqIds(int[] uniqIds) {
        this.uniqIds = uniqIds;
    }

    public String[] getAltDocTypes() {
        return altDocTypes;
    }

    public void setAltDocTypes(String[] altDocTypes) {
        this.altDocTypes = altDocTypes;
    }

    public String[] getAltDocNames() {
        return altDocNames;
    }

    public void setAltDocNames(String[] altDocNames) {
        this.altDocNames = altDocNames;
    }

    public String getTofk() {
        return tofk;
    }

    public void setTofk(String tofk) {
        this.tofk = tofk;
    }

    public String getFoName() {
        return foName;
    }

    public void setFoName(String foName) {
        this.foName = foName;
    }

    public String getLsUfk() {
        return lsUfk;
    }

    public void setLsUfk(String lsUfk) {
        this.lsUfk = lsUfk;
    }

    public String getLsFo() {
        return lsFo;
    }

    public void setLsFo(String lsFo) {
        this.lsFo = lsFo;
    }

    public String getPayeeOktmo() {
        return payeeOktmo;
    }

    public void setPayeeOktmo(String payeeOktmo) {
        this.payeeOktmo = payeeOktmo;
    }

    public String getPayeeShortName() {
        return payeeShortName;
    }

    public void setPayeeShortName(String payeeShortName) {
        this.payeeShortName = payeeShortName;
    }

    public String getPayeeInn() {
        return payeeInn;
    }

    public void setPayeeInn(String payeeInn) {
        this.payeeInn = payeeInn;
    }

    public String getPayeeKpp() {
        return payeeKpp;
    }

    public void setPayeeKpp(String payeeKpp) {
        this.payeeKpp = payeeKpp;
    }

    public String getPayeeOgrn() {
        return payeeOgrn;
    }

    public void setPayeeOgrn(String payeeOgrn) {
        this.payeeOgrn = payeeOgrn;
    }

    /**
     * Compares paymentKind, the two flags, the two ids and a fixed set of strings: the GUIDs,
     * name, description, kbk, payment and tax fields, prepayRecipient and the three amounts. The
     * parameter objects, the type name strings, the arrays, prepayNarrative, tofk, foName, lsUfk,
     * lsFo, the payee fields, hasCharges and deleteParameterGuid are not compared.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // UiService, which keeps the relation symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        UiService uiService = (UiService) o;

        // Primitive fields are checked first; each later string test is null-safe, treating two
        // nulls as equal and a null against a value as different.
        if (active != uiService.active) return false;
        if (paymentKind != uiService.paymentKind) return false;
        if (send != uiService.send) return false;
        if (accountGuid != null ? !accountGuid.equals(uiService.accountGuid) : uiService.accountGuid != null)
            return false;

        if (categoryGuid != null ? !categoryGuid.equals(uiService.categoryGuid) : uiService.categoryGuid != null)
            return false;
        if (description != null ? !description.equals(uiService.description) : uiService.description != null)
            return false;
        if (guid != null ? !guid.equals(uiService.guid) : uiService.guid != null) return false;
        if (kbk != null ? !kbk.equals(uiService.kbk) : uiService.kbk != null) return false;
        if (name != null ? !name.equals(uiService.name) : uiService.name != null) return false;
        if (paymentPurpose != null ? !paymentPurpose.equals(uiService.paymentPurpose) : uiService.paymentPurpose != null)
            return false;
        if (paymentStatus != null ? !paymentStatus.equals(uiService.paymentStatus) : uiService.paymentStatus != null)
            return false;
        if (paymentType != null ? !paymentType.equals(uiService.paymentType) : uiService.paymentType != null)
            return false;
        if (prepayRecipient != null ? !prepayRecipient.equals(uiService.prepayRecipient) : uiService.prepayRecipient != null)
            return false;
        if (taxDocDate != null ? !taxDocDate.equals(uiService.taxDocDate) : uiService.taxDocDate != null) return false;
        if (taxDocNumber != null ? !taxDocNumber.equals(uiService.taxDocNumber) : uiService.taxDocNumber != null)
            return false;
        if (taxPeriod != null ? !taxPeriod.equals(uiService.taxPeriod) : uiService.taxPeriod != null) return false;

        if (uniqId != uiService.uniqId) return false;
        // The doc type matters only for the DOC_TYPE id: with both uniqId values at 3, uniqDocType
        // "A" against "B" returns false here, while with both at 2 the same difference is ignored
        // and the check moves on.
        if (uniqId == DOC_TYPE && (uniqDocType != null ? !uniqDocType.equals(uiService.uniqDocType) : uiService.uniqDocType != null))
            return false;

        if (altId != uiService.altId) return false;
        // Same rule for altId: the preceding line has already made both altId values equal, so
        // checking this side for DOC_TYPE covers both.
        if (altId == DOC_TYPE && (altDocType != null ? !altDocType.equals(uiService.altDocType) : uiService.altDocType != null))
            return false;
        // Amounts are compared as text, so "100" and "100.00" count as different even if they mean
        // the same sum.
        if (amount != null ? !amount.equals(uiService.amount) : uiService.amount != null)
            return false;
        if (minAmount != null ? !minAmount.equals(uiService.minAmount) : uiService.minAmount != null)
            return false;
        if (maxAmount != null ? !maxAmount.equals(uiService.maxAmount) : uiService.maxAmount != null)
            return false;

        return true;
    }

    /**
     * Mixes the hashes of a subset of the fields equals compares, in a fixed order with the
     * multiplier 31; minAmount and maxAmount are left out, which still gives equal services equal
     * hashes, since every hashed value is also compared by equals under the same DOC_TYPE
     * condition.
     */
    @Override
    public int hashCode() {
        // A null field adds 0, so nulls never throw here and two nulls hash alike, matching equals
        // treating them as equal.
        int result = guid != null ? guid.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + paymentKind;
        // Booleans enter as 1 for true and 0 for false, keeping the order-sensitive mix purely in
        // int arithmetic.
        result = 31 * result + (active ? 1 : 0);
        result = 31 * result + (send ? 1 : 0);
        result = 31 * result + (categoryGuid != null ? categoryGuid.hashCode() : 0);
        result = 31 * result + (accountGuid != null ? accountGuid.hashCode() : 0);
        result = 31 * result + (kbk != null ? kbk.hashCode() : 0);
        result = 31 * result + uniqId;
        result = 31 * result + altId;
        // As in equals, the document types count only when their id is DOC_TYPE.
        result = 31 * result + (uniqId == DOC_TYPE && uniqDocType != null ? uniqDocType.hashCode() : 0);
        result = 31 * result + (altId == DOC_TYPE && altDocType != null ? altDocType.hashCode() : 0);
        result = 31 * result + (prepayRecipient != null ? prepayRecipient.hashCode() : 0);
        result = 31 * result + (paymentStatus != null ? paymentStatus.hashCode() : 0);
        result = 31 * result + (paymentType != null ? paymentType.hashCode() : 0);
        result = 31 * result + (paymentPurpose != null ? paymentPurpose.hashCode() : 0);
        result = 31 * result + (taxPeriod != null ? taxPeriod.hashCode() : 0);
        result = 31 * result + (taxDocNumber != null ? taxDocNumber.hashCode() : 0);
        result = 31 * result + (taxDocDate != null ? taxDocDate.hashCode() : 0);
        result = 31 * result + (amount != null ? amount.hashCode() : 0);
        // Multiplications overflow and wrap around silently in int arithmetic, which is harmless
        // for a hash and still gives the same value for the same field contents each time.
        return result;
    }
}
