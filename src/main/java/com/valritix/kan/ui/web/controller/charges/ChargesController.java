/*
 * Spring MVC controller for the charge screens, limited to the operator role. It serves a paged,
 * sortable charge list whose search criteria live in the HTTP session, and form handlers that
 * create, edit, copy, send and cancel charges, report the outcome as a flash message and redirect
 * back to the list. It also serves JSON endpoints for the page scripts. Three session attributes
 * link requests: the search criteria, a one-shot list of guids left over from a group action, and
 * the field items a form page fetches after loading. Charge XML goes out Base64-encoded from the
 * get...Type(s) endpoints and comes back Base64-encoded, paired with guids, in the sendSigned...
 * endpoints.
 */
package com.valritix.kan.ui.web.controller.charges;

import com.valritix.kan.common.util.DateUtils;
import com.valritix.kan.dbaccess.dao.charges.ChargesDao;
import com.valritix.kan.dbaccess.model.CatalogCategories;
import com.valritix.kan.dbaccess.model.Charge;
import com.valritix.kan.dbaccess.model.ChargeAddParams;
import com.valritix.kan.dbaccess.model.Services;
import com.valritix.kan.ui.aspect.InjectPagingConfig;
import com.valritix.kan.ui.model.charges.CategoryChangedResponse;
import com.valritix.kan.ui.model.charges.ChargeAdditionalItem;
import com.valritix.kan.ui.model.charges.ChargesGroupRequest;
import com.valritix.kan.ui.model.charges.UiCharge;
import com.valritix.kan.ui.model.charges.UiChargesSearchCriteria;
import com.valritix.kan.ui.model.service.UiService;
import com.valritix.kan.ui.model.service.UiServiceParameter;
import com.valritix.kan.ui.service.CatalogCategoriesService;
import com.valritix.kan.ui.service.account.AccountsService;
import com.valritix.kan.ui.service.charges.ChargesService;
import com.valritix.kan.ui.service.charges.exceptions.CannotCancelCancelledChargeException;
import com.valritix.kan.ui.service.charges.exceptions.CannotCreateChargeException;
import com.valritix.kan.ui.service.charges.exceptions.ChargeIsAlreadySentException;
import com.valritix.kan.ui.service.charges.exceptions.ChargeNotFoundException;
import com.valritix.kan.ui.service.charges.exceptions.IsNotSendedChargeCancelSuccessException;
import com.valritix.kan.ui.service.exception.ServiceProvidersNotFoundException;
import com.valritix.kan.ui.service.service.ServicesService;
import com.valritix.kan.ui.service.serviceprovider.ServiceProviderService;
import com.valritix.kan.ui.util.ControllerUtils;
import com.valritix.kan.ui.util.RedirectAwareMessageInfo;
import com.valritix.kan.ui.web.validators.UiChargesValidator;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.dozer.Mapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * The class-level PreAuthorize applies hasRole('OPERATOR') to every handler method here, the JSON
 * endpoints included.
 */
@Controller
@PreAuthorize("hasRole('OPERATOR')")
public class ChargesController {
	
	/**
	 * Session key of the UiChargesSearchCriteria that list reads and search writes; once it is
	 * removed, as the create handlers do, the next list call rebuilds the defaults with a fresh
	 * one-month date range.
	 */
	public static final String SEARCH_CRITERIA = "ChargesController_SearchCriteria";
	
	/**
	 * Session key of the guids left over from a group send, cancel or payment fetch; list shows
	 * them once and then removes the attribute.
	 */
	public static final String NON_SENT_CHARGES_LIST = "nonSentChargesList";
	
	/**
	 * Session key of the ChargeAdditionalItem list that a form page fetches through
	 * additionalParamsErros.json; each form action sets it to null first, and handleErrors or the
	 * edit page fills it again.
	 */
	public static final String ADDITIONAL_DATA = "additionalData";
	
	private static final Logger log = LoggerFactory.getLogger(ChargesController.class);
	
	/**
	 * Charge property names read with BeanUtils in handleErrors and prepareAsyncFields; the item
	 * lists follow this insertion order, and a name that is not a readable UiCharge property gives
	 * an item without a value plus a logged error.
	 */
	private static final List<String> AJAX_FIELDS = new ArrayList<String>(); 
	
	static {
		AJAX_FIELDS.add("uniqId");
		AJAX_FIELDS.add("altDocType");
		AJAX_FIELDS.add("snils");
		AJAX_FIELDS.add("inn");
		AJAX_FIELDS.add("kio");
		AJAX_FIELDS.add("kpp");
		AJAX_FIELDS.add("altDocValue");
		AJAX_FIELDS.add("paymentStatus");
		AJAX_FIELDS.add("paymentType");
		AJAX_FIELDS.add("paymentPurpose");
		AJAX_FIELDS.add("taxPeriod");
		AJAX_FIELDS.add("taxDocNumber");
		AJAX_FIELDS.add("taxDocDate");
		AJAX_FIELDS.add("amount");

	}
	
	/**
	 * Shared default criteria bean; list works on a mapped copy of it and search only reads its
	 * paging and sort values.
	 */
	@Autowired
	@Qualifier("defaultChargesSearchCriteria")
	private UiChargesSearchCriteria defaultChargesSearchCriteria;
	
	@Autowired
	private ChargesService chargesService;
	
	@Autowired
	private AccountsService accountsService;
	
	@Autowired
    private ServicesService servicesService;
	
	@Autowired
	private CatalogCategoriesService catalogCategoriesService;
	
	@Autowired
	private ServiceProviderService serviceProviderService;
	
	@Autowired
	private Mapper mapper;
	
	@Autowired
	private UiChargesValidator chargeValidator;
	
	@Autowired
    private RedirectAwareMessageInfo redirectAwareMessageInfo;
	
	@Autowired
	private MessageSource messageSource;
	
	@Autowired
	private ChargesDao chargesDao;
	
	/**
	 * Shows the payments view for one charge; any failure is logged and the user is redirected to
	 * the index page instead of seeing an error.
	 */
	@Transactional(readOnly = true)
	@RequestMapping(value="viewChargePayments.html", method = RequestMethod.GET)
	@com.valritix.kan.ui.aspect.RequestMethod(siteAction = true, actionCode = "VIEW_CHARGE_PAYMENT")
	public ModelAndView viewChargePayments(@RequestParam final String guid, final RedirectAttributes redirectAttributes, final HttpServletRequest request) {
		 try {
			return new ModelAndView("viewChargePayments", "charge", chargesService.getByGuid(guid));
		 } catch(Throwable e) {
			 log.error(e.getMessage(), e);
			 return new ModelAndView("redirect:/index.html");
		 }
	}
	
	/**
	 * Builds the list from the session criteria, creating them on the first call or when
	 * dropCriteria is true, then applies any sort, page or pageSize given in the query. Because
	 * these values are written into the session object, they still hold on later calls that pass
	 * no parameters.
	 */
	@Transactional(readOnly = true)
	@RequestMapping(value="listCharges.html", method = RequestMethod.GET)
	@InjectPagingConfig(pagingConfigId="chargesPageOptions")
	@com.valritix.kan.ui.aspect.RequestMethod(actionCode = "LIST_CHARGES", siteAction = true)
	public ModelAndView list(
				@RequestParam(value = "sort", required = false) final String sortProperty,
				@RequestParam(value = "dir", defaultValue = "ASC") final String dir,
				@RequestParam(value = "page", required = false) final Integer page,
				@RequestParam(value = "pageSize", required = false) final Integer pageSize,
				@RequestParam(value = "dropCriteria", required = false) final Boolean dropCriteria,
				final HttpSession session, final HttpServletRequest request) {
		UiChargesSearchCriteria searchCriteria = (UiChargesSearchCriteria) session.getAttribute(SEARCH_CRITERIA);
		
		if(searchCriteria == null || Boolean.TRUE.equals(dropCriteria)) {
			// mapper.map builds a new criteria object from the default bean, so the edits below
			// change only this session's copy.
			searchCriteria = mapper.map(defaultChargesSearchCriteria, UiChargesSearchCriteria.class);
			// Stored before the dates are set; the session keeps this same object, so the dates
			// set below still end up in it.
			session.setAttribute(SEARCH_CRITERIA, searchCriteria);
			
			//Default range criteria from one month ago till current day
			Calendar calendar = Calendar.getInstance();
			final String billDateTo = DateUtils.format(calendar.getTime(), "dd.MM.yyyy");
			// The range ends today and starts one calendar month back; Calendar clamps the day, so
			// on the 31st of a month that follows a 30-day month the start date is the 30th of
			// that previous month.
			calendar.add(Calendar.MONTH, -1);
			final String billDateFrom = DateUtils.format(calendar.getTime(), "dd.MM.yyyy");
			searchCriteria.setBillDateTo(billDateTo);
			searchCriteria.setBillDateFrom(billDateFrom);
		}
		
		// The sort order changes only together with a non-blank sort property; dir alone is
		// ignored, and when sort is given without dir the order becomes ASC.
		if (StringUtils.hasText(sortProperty)) {
			searchCriteria.setSort(sortProperty);
			searchCriteria.setSortOrder(dir);
		}
		if (page != null) {
			searchCriteria.setPage(page);
		}
		if (pageSize != null) {
			searchCriteria.setPageSize(pageSize);
		}		
		
		ModelAndView mav = new ModelAndView ("listCharges", "charges", chargesService.search(searchCriteria));
		mav.addObject("chargesSearchCriteria", searchCriteria);
		
		// The failure list left by a group action is shown once: it goes into the model and is
		// then removed, so a later refresh of the list no longer shows it.
		@SuppressWarnings("unchecked")
		List<String> nonSentChargesList = (List<String>) session.getAttribute(NON_SENT_CHARGES_LIST);
		
		if (nonSentChargesList != null)  {
			mav.addObject("nonSentCharges", nonSentChargesList);
			session.removeAttribute(NON_SENT_CHARGES_LIST);
		}
		
		return mav;
	}
	
	/**
	 * Saves the posted criteria as the session criteria with page, page size and sort reset to the
	 * defaults, then redirects so the results are rendered by the GET list handler.
	 */
	@Transactional(readOnly=true)
	@RequestMapping(value="searchCharges.html", method = RequestMethod.POST)
	@com.valritix.kan.ui.aspect.RequestMethod(actionCode="LIST_CHARGES", siteAction = true)
	public ModelAndView search(@ModelAttribute("chargesSearchCriteria") final UiChargesSearchCriteria searchCriteria, 
								final HttpSession session, final HttpServletRequest request) {

		// Setup default values
		searchCriteria.setPage(defaultChargesSearchCriteria.getPage());
		searchCriteria.setPageSize(defaultChargesSearchCriteria.getPageSize());
		searchCriteria.setSort(defaultChargesSearchCriteria.getSort());
		searchCriteria.setSortOrder(defaultChargesSearchCriteria.getSortOrder());

		session.setAttribute(SEARCH_CRITERIA, searchCriteria);		

		return new ModelAndView("redirect:/listCharges.html");		
		
	}
	
	/**
	 * Cancels one charge and always redirects to the list; an already cancelled charge gets its
	 * own message, and any other failure is logged and reported with a generic error.
	 */
	@RequestMapping(value = "cancelCharge.html", method = RequestMethod.POST)
	@com.valritix.kan.ui.aspect.RequestMethod(actionCode = "CANCEL_CHARGE", siteAction=false)
	public ModelAndView cancelCharge(@RequestParam(value = "guid", required = true) final String guid, final RedirectAttributes redirectAttributes, final HttpServletRequest request) {
		try {
			chargesService.cancelCharge(guid);
			redirectAwareMessageInfo.addMessage(redirectAttributes, "success.cancelCharge.generic", "info");
		} catch (CannotCancelCancelledChargeException e) {
			redirectAwareMessageInfo.addMessage(redirectAttributes, "error.cancelCharge.cannotCancelCancelledCharge", "error");
		} catch (Throwable e) {
			log.error(e.getMessage(), e);
			redirectAwareMessageInfo.addMessage(redirectAttributes, "error.cancelCharge.generic", "error");
		}
	    return new ModelAndView("redirect:/listCharges.html");
	}
	
	/**
	 * The guid list is checked after the service call: an empty list, including one that was empty
	 * from the start, gives the success message, while any guids still in it are stored under
	 * NON_SENT_CHARGES_LIST for the list page to show.
	 */
	@Transactional
	@RequestMapping(value = "cancelCharges.html", method = RequestMethod.POST)
	@com.valritix.kan.ui.aspect.RequestMethod(actionCode = "CANCEL_CHARGES", siteAction=false)
	public ModelAndView cancelCharges(@ModelAttribute final ChargesGroupRequest chargesGroupRequest, 
											final RedirectAttributes redirectAttributes, final HttpSession session,
											final HttpServletRequest request) {
		List<String> guids = chargesGroupRequest.getGuids();
		chargesService.cancelCharges(guids);
		
		if(guids.isEmpty()) {
			redirectAwareMessageInfo.addMessage(redirectAttributes,  "success.cancelCharges.generic", "info");
		} else {
			redirectAwareMessageInfo.addMessage(redirectAttributes, "error.cancelCharges.generic", "error");
			session.setAttribute(NON_SENT_CHARGES_LIST, guids);
		}
		
		return new ModelAndView("redirect:/listCharges.html");
	}
	
	/**
	 * Here the outcome comes from the boolean returned by fetchPayments rather than from the list;
	 * on false the whole submitted guid list is stored as the failure list.
	 */
	@Transactional
	@RequestMapping(value = "fetchPayments.html", method = RequestMethod.POST)
	@com.valritix.kan.ui.aspect.RequestMethod(actionCode = "GET_PAYMENTS", siteAction=false)
	public ModelAndView fetchPayments(@ModelAttribute final ChargesGroupRequest chargesGroupRequest, 
										final RedirectAttributes redirectAttributes, final HttpSession session,
										final HttpServletRequest request) {
		List<String> guids = chargesGroupRequest.getGuids();
		if (chargesService.fetchPayments(guids)) {
			redirectAwareMessageInfo.addMessage(redirectAttributes,  "success.fetchPayment.generic", "info");
		} else {
			redirectAwareMessageInfo.addMessage(redirectAttributes, "error.fetchPayment.generic", "error");
			session.setAttribute(NON_SENT_CHARGES_LIST, guids);
		}
		
		return new ModelAndView("redirect:/listCharges.html");
	}
	
	/**
	 * Sends one charge, separating the already-sent case from other failures; every exception is
	 * handled inside, so the redirect to the list happens in each case.
	 */
	@Transactional(rollbackFor = Exception.class)
	@RequestMapping(value = "sendCharge.html", method = RequestMethod.POST)
	@com.valritix.kan.ui.aspect.RequestMethod(actionCode = "SEND_CHARGE", siteAction=false)
	public ModelAndView sendCharge(@RequestParam(value = "guid", required = true) final String guid, final RedirectAttributes redirectAttributes, final HttpServletRequest request) {
		try {
			chargesService.sendCharge(guid);
			redirectAwareMessageInfo.addMessage(redirectAttributes, "success.sendCharge.generic", "info");
		} catch (ChargeIsAlreadySentException e) {
			redirectAwareMessageInfo.addMessage(redirectAttributes, "error.sendCharge.сhargeIsAlreadySent", "error");
		} catch (Throwable e) {
			log.error(e.getMessage(), e);
			redirectAwareMessageInfo.addMessage(redirectAttributes, "error.sendCharge.generic", "error");
		}
	    return new ModelAndView("redirect:/listCharges.html");		
	}
	
	/**
	 * Same outcome rule as cancelCharges: guids still in the list after sendCharges are treated as
	 * not sent and kept in the session for the list page.
	 */
	@Transactional
	@RequestMapping(value = "sendCharges.html", method = RequestMethod.POST)
	@com.valritix.kan.ui.aspect.RequestMethod(actionCode = "SEND_CHARGES", siteAction=false)
	public ModelAndView sendCharges(@ModelAttribute final ChargesGroupRequest chargesGroupRequest, final RedirectAttributes redirectAttributes, 
									final HttpSession session,
									final HttpServletRequest request) {
		List<String> guids = chargesGroupRequest.getGuids();
		
		chargesService.sendCharges(guids);
		
		if(guids.isEmpty()) {
			redirectAwareMessageInfo.addMessage(redirectAttributes,  "success.sendCharges.generic", "info");
		} else {
			redirectAwareMessageInfo.addMessage(redirectAttributes, "error.sendCharges.generic", "error");
			session.setAttribute(NON_SENT_CHARGES_LIST, guids);
		}
		
		return new ModelAndView("redirect:/listCharges.html");
	}

	/**
	 * Opens an empty create form with the kbk of the current service provider preset; the session
	 * items are cleared so the page script does not restore values from an earlier form.
	 */
	@Transactional
	@RequestMapping(value = "createCharge.html", method = RequestMethod.GET)
	@com.valritix.kan.ui.aspect.RequestMethod(actionCode = "CREATE_CHARGE_PAGE", siteAction = true)
	public ModelAndView createCharge(final HttpSession session, final HttpServletRequest request) throws ServiceProvidersNotFoundException {
		ModelAndView result = new ModelAndView("editCharge", "create", true);
		UiCharge charge = new UiCharge();
		charge.setKbk(serviceProviderService.getCurrentServiceProvider().getKbk());
		result.addObject("charge", charge);
		session.setAttribute(ADDITIONAL_DATA, null);
		return result;
	}
	
    /**
     * Validation errors re-render the form through handleErrors without saving. Otherwise the
     * charge is created and the session criteria are removed, so the next list call starts from
     * the defaults and their date range; a creation failure is logged and reported on the list.
     */
    @Transactional
    @RequestMapping(value = "createCharge.html", method = RequestMethod.POST)
    @com.valritix.kan.ui.aspect.RequestMethod(actionCode = "CREATE_CHARGE", siteAction=false)
    public ModelAndView createCharge(@ModelAttribute("charge") final UiCharge charge, final BindingResult errors,
    		final RedirectAttributes redirectAttributes, final HttpSession session, final HttpServletRequest request) {
    	chargeValidator.validate(charge, errors);
		// Stale async data from an earlier form is cleared before the errors are checked. On
		// success it stays cleared, and on failure handleErrors fills it again.
		session.setAttribute(ADDITIONAL_DATA, null);
    	if (errors.hasErrors()) {
    		return handleErrors(charge, errors, session, "create");
    	}
    	try {
    		chargesService.createCharge(charge);
    		ControllerUtils.dropSessionAttribute(SEARCH_CRITERIA);
    		redirectAwareMessageInfo.addMessage(redirectAttributes, "success.createCharge.generic", "info");
    	} 
    	catch (Exception e) {
    		log.error("Error creating charge", e);
    		redirectAwareMessageInfo.addMessage(redirectAttributes, "error.createCharge.generic", "error");
    	}
    	return new ModelAndView("redirect:/listCharges.html");
    }

	/**
	 * Builds the create or edit view, with action as the model flag, then collects one item per
	 * AJAX_FIELDS name and one per additional parameter into the ADDITIONAL_DATA session list.
	 * Fields in error carry the rejected value and a message resolved for the request locale;
	 * other fields carry the bean's current value. additionalParametersErrors turns true only for
	 * errors on additional parameters, never for AJAX_FIELDS.
	 */
	private ModelAndView handleErrors(final UiCharge charge, final BindingResult errors, final HttpSession session, final String action) {
		ModelAndView result = new ModelAndView("editCharge", action, true);
		// set async data
		boolean additionalErrors = false;
		List<ChargeAdditionalItem> chargeAddParamErrors = new ArrayList<ChargeAdditionalItem>();
		for (String field : AJAX_FIELDS) {
			ChargeAdditionalItem tmp = new ChargeAdditionalItem();
			tmp.setParameter(field);
			if (errors.getFieldError(field) != null) {
				FieldError fieldError = errors.getFieldError(field);
				// The rejected value is taken as posted, so the form gets back what the user typed
				// rather than the bound property value.
				tmp.setValue((String) fieldError.getRejectedValue());
				tmp.setMessage(messageSource.getMessage(fieldError.getCode(), fieldError.getArguments(), LocaleContextHolder.getLocale()));
			} else {
				try {
					// BeanUtils returns the property as a String; a read failure is logged and the
					// item is still added, without a value.
					tmp.setValue(BeanUtils.getProperty(charge, field));
					// Items for altDocType also carry a display label looked up from the document
					// type code.
					if ("altDocType".equals(field)) {
						tmp.setLabel(chargesService.getDocTypeName(tmp.getValue()));
					}
				} catch (Exception e) {
					log.error(e.getMessage(), e);
				}
			}
			chargeAddParamErrors.add(tmp);
		}
		// set additional params
		if (charge.getAdditionalParameters() != null) {
			for (String key : charge.getAdditionalParameters().keySet()) {
				ChargeAdditionalItem tmp = new ChargeAdditionalItem();
				tmp.setParam(true);
				tmp.setParameter(key);
				tmp.setValue(charge.getAdditionalParameters().get(key));
				// Errors on map entries are looked up under the path additionalParameters[key],
				// for example additionalParameters[abc] for the key abc.
				FieldError fieldError = errors.getFieldError("additionalParameters[" + key + "]");
				if (fieldError != null) {
					tmp.setMessage(messageSource.getMessage(fieldError.getCode(), fieldError.getArguments(), LocaleContextHolder.getLocale()));
					additionalErrors = true;
				}
				chargeAddParamErrors.add(tmp);
			}
		}
		result.addObject("additionalParametersErrors", additionalErrors);
		session.setAttribute(ADDITIONAL_DATA, chargeAddParamErrors);
		return result;
	}
	
	/**
	 * Same pass over AJAX_FIELDS as handleErrors but with no error lookup; the edit page uses it
	 * to give the stored values to the page script.
	 */
	private List<ChargeAdditionalItem> prepareAsyncFields(final UiCharge charge) {
		List<ChargeAdditionalItem> asyncFields = new ArrayList<ChargeAdditionalItem>();
		for (String field : AJAX_FIELDS) {
			ChargeAdditionalItem tmp = new ChargeAdditionalItem();
			tmp.setParameter(field);
			try {
				tmp.setValue(BeanUtils.getProperty(charge, field));
				if ("altDocType".equals(field)) {
					tmp.setLabel(chargesService.getDocTypeName(tmp.getValue()));
				}
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
			asyncFields.add(tmp);
		}
		return asyncFields;
	}

	/**
	 * Creation and sending sit in nested try blocks so the two failures are told apart: a send
	 * failure is reported under its own key after a successful create, while a create failure
	 * skips the send. The session criteria are dropped only when both steps succeed.
	 */
	@Transactional
	@RequestMapping(value = "createAndSendCharge.html", method = RequestMethod.POST)
	@com.valritix.kan.ui.aspect.RequestMethod(actionCode = "CREATE_CHARGE", siteAction = false)
	public ModelAndView createAndSendCharge(@ModelAttribute("charge") final UiCharge charge, final BindingResult errors, 
			final RedirectAttributes redirectAttributes, final HttpSession session, final HttpServletRequest request) {
		chargeValidator.validate(charge, errors);
		session.setAttribute(ADDITIONAL_DATA, null);
		if (errors.hasErrors()) {
			return handleErrors(charge, errors, session, "create");
		}
		try {
			String chargeGuid = chargesService.createCharge(charge);
			try {            		
				chargesService.sendCharge(chargeGuid);
				ControllerUtils.dropSessionAttribute(SEARCH_CRITERIA);
				redirectAwareMessageInfo.addMessage(redirectAttributes, "success.createAndSendCharge.generic", "info");
            	
            } catch (Exception e) {
            	log.error("Error sending charge", e);
            	redirectAwareMessageInfo.addMessage(redirectAttributes, "success.create.error.send.charge.generic", "error");
            }
        } catch (Exception e) {
        	log.error("Error creating charge", e);
        	redirectAwareMessageInfo.addMessage(redirectAttributes, "error.createAndSendCharge.generic", "error");
        }
        return new ModelAndView("redirect:/listCharges.html");
    }
	
	/**
	 * Loads the charge as a UiCharge and stores its field values in the session for the page
	 * script; any failure returns to the list with an error message.
	 */
	@Transactional
	@RequestMapping(value = "editCharge.html", method = RequestMethod.GET)
	@com.valritix.kan.ui.aspect.RequestMethod(actionCode = "EDIT_CHARGE_PAGE", siteAction = true)
	public ModelAndView editCharge(@RequestParam(value = "guid", required = true) final String guid, 
								final RedirectAttributes redirectAttributes,
								final HttpSession session, final HttpServletRequest request) throws ServiceProvidersNotFoundException {
		try {
			ModelAndView result = new ModelAndView("editCharge", "edit", true);
			UiCharge charge = chargesService.getUiByGuid(guid);
			session.setAttribute(ADDITIONAL_DATA, prepareAsyncFields(charge));
			result.addObject("charge", charge);
			return result;
		} catch (Exception e) {
			log.error("Error editing charge", e);
			redirectAwareMessageInfo.addMessage(redirectAttributes, "error.editCharge.generic", "error");
			return new ModelAndView("redirect:/listCharges.html");
		}
    }
	
	/**
	 * Same flow as the create handler, but it saves an existing charge and leaves the session
	 * criteria in place.
	 */
	@Transactional
	@RequestMapping(value = "editCharge.html", method = RequestMethod.POST)
	@com.valritix.kan.ui.aspect.RequestMethod(actionCode = "EDIT_CHARGE", siteAction = false)
	public ModelAndView editCharge(@ModelAttribute("charge") final UiCharge charge, final BindingResult errors,
    		final RedirectAttributes redirectAttributes, final HttpSession session, final HttpServletRequest request) {
		chargeValidator.validate(charge, errors);
		session.setAttribute(ADDITIONAL_DATA, null);
    	if (errors.hasErrors()) {
    		return handleErrors(charge, errors, session, "edit");
    	}
    	try {
    		chargesService.saveCharge(charge);
    		redirectAwareMessageInfo.addMessage(redirectAttributes, "success.editCharge.generic", "info");
      	} 
    	catch (Exception e) {
    		log.error("Error editing charge", e);
    		redirectAwareMessageInfo.addMessage(redirectAttributes, "error.editCharge.generic", "error");
    	}
    	return new ModelAndView("redirect:/listCharges.html");
	}
	
	/**
	 * saveCharge returns the guid that the send step uses; a send failure is reported separately
	 * from a save failure.
	 */
	@Transactional
	@RequestMapping(value = "editAndSendCharge.html", method = RequestMethod.POST)
    @com.valritix.kan.ui.aspect.RequestMethod(actionCode = "EDIT_CHARGE", siteAction = false)
	public ModelAndView editAndSendCharge(@ModelAttribute("charge") final UiCharge charge, final BindingResult errors, 
				final RedirectAttributes redirectAttributes, final HttpSession session, final HttpServletRequest request) {
		chargeValidator.validate(charge, errors);
		session.setAttribute(ADDITIONAL_DATA, null);
    	if (errors.hasErrors()) {
    		return handleErrors(charge, errors, session, "edit");
    	}
    	try {
    		String chargeGuid = chargesService.saveCharge(charge);
        	try {            		
        		chargesService.sendCharge(chargeGuid);
            	redirectAwareMessageInfo.addMessage(redirectAttributes, "success.editAndSendCharge.generic", "info");
            } catch (Exception e) {
            	log.error("Error sending charge", e);
            	redirectAwareMessageInfo.addMessage(redirectAttributes, "success.editCharge.error.sendCharge.generic", "error");
            }
    	} catch (Exception e) {
    		log.error("Error updating charge", e);
    		redirectAwareMessageInfo.addMessage(redirectAttributes, "error.editCharge.generic", "error");	           		
    	}
    	return new ModelAndView("redirect:/listCharges.html");
	}
	
	/**
	 * Copies a charge and opens the copy in the edit form by passing its new guid to the redirect;
	 * only CannotCreateChargeException is turned into a message, and other exceptions leave the
	 * method.
	 */
	@Transactional
	@RequestMapping(value = "createChargeAs.html", method = RequestMethod.GET)
	@com.valritix.kan.ui.aspect.RequestMethod
	public ModelAndView createChargeAs(@RequestParam("guid") final String guid, final RedirectAttributes redirectAttributes, final HttpServletRequest request) {
		try {
			String newGuid = chargesService.createChargeAs(guid);
			return new ModelAndView("redirect:/editCharge.html", "guid", newGuid);
		} catch (CannotCreateChargeException e) { 
			log.error("Cannot copy charge which service isn't active", e);	
			redirectAwareMessageInfo.addMessage(redirectAttributes, "error.createChargeAs.serviceInactive", "error");
			return new ModelAndView("redirect:/listCharges.html");
		}
	}
	
	/**
	 * Returns the accounts service's property map for the guid as JSON; on any failure the status
	 * is set to 500 and the body is null.
	 */
	@Transactional
	@RequestMapping(value = "ajax/accounts/props.json", method = RequestMethod.GET, produces = "application/json")
	@ResponseBody
	public Map<String, Object> orgAccountProps(@RequestParam(value = "guid", required = true) final String guid, final HttpServletResponse response) {
        try {
        	return accountsService.getOrgAccountProps(guid);
        } catch (Throwable e) {
        	log.error(e.getMessage(), e);
        	response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        	return null; 
        }
	}
	
	/**
	 * Service details as JSON, with the same 500-and-null handling on failure.
	 */
	@Transactional
    @RequestMapping(value = "ajax/services/info.json", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    public UiService getServiceInfo(@RequestParam(value = "guid", required = true) final String guid, final HttpServletResponse response) {
        try {
            return servicesService.getById(guid);
        } catch (Throwable e) {
            log.error(e.getMessage(), e);
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            return null; 
        }
    }
	
	/**
	 * Parameter definitions for the given guid as JSON, with the same 500-and-null handling on
	 * failure.
	 */
	@Transactional(readOnly=true)
	@RequestMapping(value = "ajax/services/additionalParams.json", method = RequestMethod.GET, produces = "application/json")
	@ResponseBody
	public List<UiServiceParameter> getAdditionalServiceParameters(@RequestParam(value = "guid", required = true) final String guid, 
	                                                               final HttpServletResponse response) {
		try {
			return chargesService.getAdditionalServiceParameters(guid);
		} catch (Throwable e) {
			log.error(e.getMessage(), e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			return null; 
		}
	}
	
	/**
	 * Returns whatever list handleErrors or the edit page left under ADDITIONAL_DATA, or null
	 * after a form action cleared it, so the page must call it after the request that set it.
	 */
	@Transactional(readOnly=true)
	@RequestMapping(value = "ajax/services/additionalParamsErros.json", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    public Object getAdditionalServiceParametersErrors(final HttpSession session, final HttpServletResponse response) {
        try {
            return session.getAttribute(ADDITIONAL_DATA);
        } catch (Throwable e) {
            log.error(e.getMessage(), e);
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            return null; 
        }
    }
	
	/**
	 * Turns each stored parameter of the charge into an item keyed by its service parameter guid
	 * with the saved value; a charge without parameters gives an empty list.
	 */
	@Transactional(readOnly=true)
	@RequestMapping(value = "ajax/services/additionalParamsValues.json", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    public Object getAdditionalServiceParametersValues(@RequestParam(value = "guid", required = true) final String guid, 
                                                       final HttpSession session, final HttpServletResponse response) {
        try {
            final Charge charge = chargesService.getByGuid(guid);
            List<ChargeAdditionalItem> values = new ArrayList<ChargeAdditionalItem>();
            if (charge.getChargeAddParams() != null && !charge.getChargeAddParams().isEmpty()) {
                for (ChargeAddParams param : charge.getChargeAddParams()) {
                    ChargeAdditionalItem tmp = new ChargeAdditionalItem();
                    tmp.setParameter(param.getServiceParameter().getGuid());
                    tmp.setValue(param.getParamValue());
                    values.add(tmp);
                }
            }
            return values;
        } catch (Throwable e) {
            log.error(e.getMessage(), e);
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            return null; 
        }
    }
	
	/**
	 * Returns JSON text built with Gson. On success the map holds xml, the Base64 form of the
	 * charge XML in UTF-8, and chargeGuid; on a failure it holds only error, with a message chosen
	 * by exception type.
	 */
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	@ResponseBody
	@RequestMapping(value = "ajax/charges/getChargeType.json", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
	public String getChargeType(@RequestParam(value = "guid", required = true) final String guid, final HttpServletResponse response) {
		Gson gson = new Gson();
		Map<String, String> result = new HashMap<String, String>();
		
		try {
			// The XML string becomes UTF-8 bytes, then Base64 bytes, then an ASCII string, so a
			// 3-byte document becomes 4 characters.
			result.put("xml", new String(Base64.encodeBase64(chargesService.getChargeTypeAsDom(guid).getBytes("UTF-8")),"UTF-8"));
			result.put("chargeGuid", guid);
		} catch (ChargeNotFoundException e) {
			log.error("Charge not found.", e);
			result.put("error", messageSource.getMessage("error.sendCharge.сhargeNotFound", null, null));
		} catch (ChargeIsAlreadySentException e) {
			log.error("Charge is already sent.", e);
			result.put("error", messageSource.getMessage("error.sendCharge.сhargeIsAlreadySent", null, null));
		} catch (Exception e) {
			log.error("Retrieving/Marshalling of ChargeType as DOM ended with an error.", e);
			result.put("error", messageSource.getMessage("error.sendCharge.generic", null, null));
		}
		
		return gson.toJson(result);
	}
	
	/**
	 * Builds one map keyed by guid with each charge's Base64 XML. Already-sent charges are
	 * skipped; a missing charge or any other failure adds an error entry and stops the loop, so
	 * the answer can hold both guid entries and error. For guids a, b and c with b already sent,
	 * the keys are a and c.
	 */
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	@ResponseBody
	@RequestMapping(value = "ajax/charges/getChargeTypes.json", method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
	public String getChargeTypes(@RequestParam(value = "guids", required = true) final List<String> guids, final HttpServletResponse response) {
		Gson gson = new Gson();
		Map<String, String> result = new HashMap<String, String>();
		
		try {
			for (String guid : guids) {
				try {
					result.put(guid, new String(Base64.encodeBase64(chargesService.getChargeTypeAsDom(guid).getBytes("UTF-8")),"UTF-8"));
				} catch (ChargeNotFoundException e) {
					log.error("Charge not found.", e);
					result.put("error", messageSource.getMessage("error.sendCharges.сhargeNotFound", null, null));
					// stop at the first failed charge
					break;
				} catch (ChargeIsAlreadySentException e) {
					log.info("Charge is already sent.", e);
					continue;
				} catch (Exception e) {
					log.error("Retrieving/Marshalling of ChargeTypes as DOM ended with an error.", e);
					result.put("error", messageSource.getMessage("error.sendCharges.generic", null, null));
					break;
				}
			}
			
			// An empty map means no guid gave a document, either because the list was empty or
			// because every charge was already sent, and the client then gets the empty-list
			// message.
			if (result.isEmpty()) {
				log.error("Nothing to send. List of charges empty.");
				result.put("error", messageSource.getMessage("error.sendCharges.empty", null, null));
			}
		} catch (Exception e) {
			log.error("Retrieving/Marshalling of ChargeTypes as DOM ended with an error.", e);
			result.put("error", messageSource.getMessage("error.sendCharges.generic", null, null));
		}
		
		return gson.toJson(result);
	}
	
	/**
	 * Decodes each Base64 document and passes it to the service with the guid at the same index,
	 * so chargeGuids needs at least as many entries as chargeDoms. The first failure ends the
	 * loop; an empty JSON object means every document went through, and the error text is singular
	 * or plural by the number of documents.
	 */
	@Transactional(rollbackFor = Exception.class)
	@ResponseBody
	@RequestMapping(value = "ajax/charges/sendSignedCharges.json", method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
	public String sendSignedCharges(@RequestParam(value = "chargeDoms", required = true) final String[] chargeDoms, @RequestParam(value = "chargeGuids", required = true) final String[] chargeGuids, final HttpServletResponse response) {
		Gson gson = new Gson();
		Map<String, String> result = new HashMap<String, String>();
		
		try {
			for (int i = 0; i < chargeDoms.length; i++) {
				chargesService.sendSignedCharge(new String(Base64.decodeBase64(chargeDoms[i].getBytes("UTF-8")),"UTF-8"),chargeGuids[i]);
			}
		} catch (Exception e) {
			log.error("Sending/Marshalling of Signed ChargeType ended with an error.", e);
			if (chargeDoms.length == 1) {
				result.put("error", messageSource.getMessage("error.sendCharge.generic", null, null));
			} else {
				result.put("error", messageSource.getMessage("error.sendCharges.generic", null, null));
			}			
		}

		return gson.toJson(result);
	}

	/**
	 * Cancel counterpart of getChargeType: when the service throws
	 * IsNotSendedChargeCancelSuccessException, the answer carries success with the cancel message
	 * instead of xml, so there is no document to process.
	 */
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	@ResponseBody
	@RequestMapping(value = "ajax/charges/getCancelChargeType.json", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
	public String getCancelChargeType(@RequestParam(value = "guid", required = true) final String guid, final HttpServletResponse response) {
		Gson gson = new Gson();
		Map<String, String> result = new HashMap<String, String>();
		
		try {
			result.put("xml", new String(Base64.encodeBase64(chargesService.getCancelChargeTypeAsDom(guid).getBytes("UTF-8")),"UTF-8"));
			result.put("chargeGuid", guid);
		} catch (IsNotSendedChargeCancelSuccessException e) {
			log.info("Charge that is not sended canceled success.", e);
			result.put("success", messageSource.getMessage("success.cancelCharge.generic", null, null));
		} catch (ChargeNotFoundException e) {
			log.error("Charge not found.", e);
			result.put("error", messageSource.getMessage("error.cancelCharge.сhargeNotFound", null, null));
		} catch (CannotCancelCancelledChargeException e) {
			log.error("Charge is already cancelled.", e);
			result.put("error", messageSource.getMessage("error.cancelCharge.cannotCancelCancelledCharge", null, null));
		} catch (Exception e) {
			log.error("Retrieving/Marshalling of cancel ChargeType as DOM ended with an error.", e);
			result.put("error", messageSource.getMessage("error.cancelCharge.generic", null, null));
		}
		
		return gson.toJson(result);
	}
	
	/**
	 * Cancel counterpart of getChargeTypes: already cancelled charges are skipped, while a missing
	 * charge or any other failure adds an error entry and stops the loop.
	 */
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	@ResponseBody
	@RequestMapping(value = "ajax/charges/getCancelChargeTypes.json", method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
	public String getCancelChargeTypes(@RequestParam(value = "guids", required = true) final List<String> guids, final HttpServletResponse response) {
		Gson gson = new Gson();
		Map<String, String> result = new HashMap<String, String>();
		
		try {
			// The count decides how IsNotSendedChargeCancelSuccessException is handled: with one
			// guid a message is stored and the loop ends; with several, that guid gets no entry
			// and the loop goes on.
			final int cntGuids = guids.size();
			
			for (String guid : guids) {
				try {
					result.put(guid, new String(Base64.encodeBase64(chargesService.getCancelChargeTypeAsDom(guid).getBytes("UTF-8")),"UTF-8"));
				} catch (ChargeNotFoundException e) {
					log.error("Charge not found.", e);
					result.put("error", messageSource.getMessage("error.cancelCharge.сhargeNotFound", null, null));
					// stop at the first failed charge
					break;
				} catch (IsNotSendedChargeCancelSuccessException e) {
					log.info("Charge that is not sended canceled success.", e);
					if (cntGuids == 1) {
						result.put("error", messageSource.getMessage("success.cancelCharge.generic", null, null));
						break;
					}
				} catch (CannotCancelCancelledChargeException e) {
					log.error("Charge is already cancelled.", e);
					continue;
				} catch (Exception e) {
					log.error("Retrieving/Marshalling of ChargeTypes as DOM ended with an error.", e);
					result.put("error", messageSource.getMessage("error.cancelCharges.generic", null, null));
					break;
				}
			}
			
			// When every guid was skipped or gave no entry, the map stays empty and the empty-list
			// message is returned.
			if (result.isEmpty()) {
				log.error("Nothing to send. List of charges empty.");
				result.put("error", messageSource.getMessage("error.sendCharges.empty", null, null));
			}
		} catch (Exception e) {
			log.error("Retrieving/Marshalling of ChargeTypes as DOM ended with an error.", e);
			result.put("error", messageSource.getMessage("error.cancelCharges.generic", null, null));
		}
		
		return gson.toJson(result);
	}
	
	/**
	 * Cancel counterpart of sendSignedCharges: it pairs decoded documents with guids by index and
	 * picks the singular or plural error text by document count.
	 */
	@Transactional(rollbackFor = Exception.class)
	@ResponseBody
	@RequestMapping(value = "ajax/charges/sendSignedCancelCharges.json", method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
	public String sendSignedCancelCharges(@RequestParam(value = "chargeDoms", required = true) final String[] chargeDoms, @RequestParam(value = "chargeGuids", required = true) final String[] chargeGuids, final HttpServletResponse response) {
		Gson gson = new Gson();
		Map<String, String> result = new HashMap<String, String>();
		
		try {
			for (int i = 0; i < chargeDoms.length; i++) {
				chargesService.sendSignedCancelCharge(new String(Base64.decodeBase64(chargeDoms[i].getBytes("UTF-8")),"UTF-8"),chargeGuids[i]);
			}
		} catch (Exception e) {
			log.error("Sending/Marshalling of Signed Cancel ChargeType ended with an error.", e);
			if (chargeDoms.length == 1) {
				result.put("error", messageSource.getMessage("error.cancelCharge.generic", null, null));
			} else {
				result.put("error", messageSource.getMessage("error.cancelCharges.generic", null, null));
			}			
		}

		return gson.toJson(result);
	}
	
	/**
	 * Lists the services the current provider can pick for a charge, as guid to name, and flags
	 * whether the page should reset its properties. With a category guid, only that category's
	 * services owned by the session provider are considered; without one, the services come from
	 * searchSpServicesForCharge and the reset flag is always set.
	 */
	@Transactional
	@RequestMapping(value = "ajax/categories/info.json", method = RequestMethod.GET, produces = "application/json")
	@ResponseBody
	public CategoryChangedResponse getCategoryChangedInfo(@RequestParam(value = "guid", required = true) final String guid, 
	                                        @RequestParam(value = "serviceGuid", required = true) final String serviceGuid, 
	                                                      final HttpServletResponse response) {
		try {
			Collection<Services> services;
			CategoryChangedResponse result = new CategoryChangedResponse();
			if (StringUtils.hasText(guid)) {
				CatalogCategories category = catalogCategoriesService.getByGuid(guid);
				// A category without a service collection gets an immediate answer with reset
				// properties and no services.
				if (category.getServices() == null) {
				    dropProperties(result);
					return result;
				}
				// Looks in the category for the selected service owned by the session provider;
				// when none matches, the response is flagged for reset, and the loop below still
				// fills the service list.
				Services service = (Services) CollectionUtils.find(category.getServices(), new Predicate() {					
				    @Override
				    public boolean evaluate(Object object) {
				        if (serviceGuid.equals(((Services) object).getGuid()) && ControllerUtils.getProviderGuidFromSession().equals(((Services) object).getServiceProvider().getGuid())) {
				            return true;
				        }
				        return false;
				    }
				});
				if (service == null) {
				    dropProperties(result);
				}
				// only the services of the current provider
				services = CollectionUtils.select(category.getServices(), new Predicate() {
                    @Override
                    public boolean evaluate(Object object) {
                        return ControllerUtils.getProviderGuidFromSession().equals(((Services) object).getServiceProvider().getGuid());
                    }
                });
			} else {
			    dropProperties(result);
			    services = servicesService.searchSpServicesForCharge();
			}
			for (Services service : services) {
				// Only services whose paymentKind is not 1 and that are both active and marked
				// send are offered; the map is keyed by service guid, so repeated guids collapse
				// into one entry.
				if (service.getPaymentKind() != 1 && service.isActive() && service.isSend()) {
					result.getAvailableServices().put(service.getGuid(), service.getName());
				}
			}
			return result;
		} catch (Throwable e) {
			log.error(e.getMessage(), e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			return null; 
		}
	}

	/**
	 * Sets the current provider's kbk and the drop flag on the response; it throws when no current
	 * provider is found, and the caller then answers with status 500.
	 */
	private void dropProperties(final CategoryChangedResponse result) throws ServiceProvidersNotFoundException {
        result.setKbk(serviceProviderService.getCurrentServiceProvider().getKbk());				
	    result.setDropProperties(true);
    }
}
