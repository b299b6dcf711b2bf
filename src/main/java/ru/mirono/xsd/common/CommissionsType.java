package ru.mirono.xsd.common;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Commissions_Type complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Commissions_Type"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence maxOccurs="unbounded"&gt;
 *         &lt;element name="Comission" type="{http://mirono.ru/xsd/Common}Commission_Type" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Commissions_Type", propOrder = {
    "comission"
})
public class CommissionsType {

    // JAXB reads and writes this field directly, so it stays null after reading a document with no
    // Comission elements. Code should go through the getter rather than the field.
    @XmlElement(name = "Comission", required = true)
    protected List<CommissionType> comission;

    /**
     * Gets the value of the comission property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the comission property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getComission().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CommissionType }
     * 
     * 
     */
    public List<CommissionType> getComission() {
        // The list is created on first call, so the getter never returns null. Callers add to this
        // same stored list, not to a copy.
        if (comission == null) {
            comission = new ArrayList<CommissionType>();
        }
        return this.comission;
    }

}
