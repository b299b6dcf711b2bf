package ru.mirono.xsd.common;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SimpleParameterType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SimpleParameterType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://mirono.ru/xsd/Common}Parameter_Type"&gt;
 *       &lt;sequence maxOccurs="unbounded"&gt;
 *         &lt;element name="Value" type="{http://mirono.ru/xsd/Common}ParamValue_Type" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimpleParameterType", propOrder = {
    "value"
})
public class SimpleParameterType
    extends ParameterType
{

    // In the document this list follows the inherited Parameter_Type content. JAXB fills the field
    // directly, so it is null until a Value element is read or the getter runs.
    @XmlElement(name = "Value", required = true)
    protected List<ParamValueType> value;

    /**
     * Gets the value of the value property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the value property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getValue().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ParamValueType }
     * 
     * 
     */
    public List<ParamValueType> getValue() {
        // Creating the list on first use means callers never get null. The list returned is the
        // stored one, so changes go into the object.
        if (value == null) {
            value = new ArrayList<ParamValueType>();
        }
        return this.value;
    }

}
