package ru.mirono.xsd.common;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ComplexParameterType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ComplexParameterType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://mirono.ru/xsd/Common}Parameter_Type"&gt;
 *       &lt;sequence maxOccurs="unbounded"&gt;
 *         &lt;element name="Field" type="{http://mirono.ru/xsd/Common}Field_Type" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="label" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ComplexParameterType", propOrder = {
    "field"
})
public class ComplexParameterType
    extends ParameterType
{

    // JAXB fills this field directly, so it is null until a Field element is read or the getter
    // runs. In the document these elements follow the inherited Parameter_Type content.
    @XmlElement(name = "Field", required = true)
    protected List<FieldType> field;
    // This attribute is optional. Null means it was absent, and a null label is left out when
    // writing.
    @XmlAttribute(name = "label")
    protected String label;

    /**
     * Gets the value of the field property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the field property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getField().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FieldType }
     * 
     * 
     */
    public List<FieldType> getField() {
        // Creating the list on first use keeps the getter from returning null. The stored list is
        // returned, so edits made through it stay in the object.
        if (field == null) {
            field = new ArrayList<FieldType>();
        }
        return this.field;
    }

    /**
     * Gets the value of the label property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel(String value) {
        this.label = value;
    }

}
