package ru.mirono.xsd.exportcatsrvsresponse;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.w3._2000._09.xmldsig.SignatureType;

import ru.mirono.xsd.responsetemplate.ResponseTemplate;

/**
 * 
 * 						Корневой элемент ответа на запрос выгрузки каталога услуг
 * 					
 * 
 * <p>Java class for ExportCatalogResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ExportCatalogResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://mirono.ru/xsd/ResponseTemplate}ResponseTemplate"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://mirono.ru/xsd/ExportCatSrvsResponse}Catalog"/&gt;
 *         &lt;element ref="{http://www.w3.org/2000/09/xmldsig#}Signature" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExportCatalogResponse", propOrder = {
    "catalog",
    "signature"
})
public class ExportCatalogResponse
    extends ResponseTemplate
{

    // Catalog is written before Signature, and both come after the inherited ResponseTemplate
    // content. The element is required, yet the field is null until setCatalog is called or a
    // document supplies it, so getCatalog can return null.
    @XmlElement(name = "Catalog", required = true)
    protected ExportCatalogResponse.Catalog catalog;
    // Signature is in the XML signature namespace rather than the package one, so that namespace
    // has to be given here. It is optional, and null leaves it out of the output.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected SignatureType signature;

    /**
     * Gets the value of the catalog property.
     * 
     * @return
     *     possible object is
     *     {@link ExportCatalogResponse.Catalog }
     *     
     */
    public ExportCatalogResponse.Catalog getCatalog() {
        return catalog;
    }

    /**
     * Sets the value of the catalog property.
     * 
     * @param value
     *     allowed object is
     *     {@link ExportCatalogResponse.Catalog }
     *     
     */
    public void setCatalog(ExportCatalogResponse.Catalog value) {
        this.catalog = value;
    }

    /**
     * 
     * 								ЭЦП отправителя.
     * 							
     * 
     * @return
     *     possible object is
     *     {@link SignatureType }
     *     
     */
    public SignatureType getSignature() {
        return signature;
    }

    /**
     * Sets the value of the signature property.
     * 
     * @param value
     *     allowed object is
     *     {@link SignatureType }
     *     
     */
    public void setSignature(SignatureType value) {
        this.signature = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence maxOccurs="unbounded"&gt;
     *         &lt;element ref="{http://valritix.com/xsd/catalog}Service" maxOccurs="unbounded" minOccurs="0"/&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "service"
    })
    public static class Catalog {

        // Unlike the other lists, Service may occur zero times, so an empty catalog is valid
        // content.
        @XmlElement(name = "Service")
        protected List<com.valritix.xsd.catalog.ServiceType> service;

        /**
         * Gets the value of the service property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the service property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getService().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link com.valritix.xsd.catalog.ServiceType }
         * 
         * 
         */
        public List<com.valritix.xsd.catalog.ServiceType> getService() {
            // Creating the list on first use keeps the getter from returning null. The stored list
            // is returned, so services added through it are marshalled.
            if (service == null) {
                service = new ArrayList<com.valritix.xsd.catalog.ServiceType>();
            }
            return this.service;
        }

    }

}
