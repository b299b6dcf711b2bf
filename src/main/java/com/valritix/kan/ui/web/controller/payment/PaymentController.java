/*
 * Serves the payments web pages for operators and dispatchers: a paged, sortable payment list with
 * a search form, a single-payment view, a full sync, a request of payments by payer or bill ids,
 * and a PDF protocol of chosen payments. Two search states live in the HTTP session. The list
 * criteria sit under SEARCH_CRITERIA; list and search write them and syncPayments drops them. The
 * id-request criteria sit under REQUEST_CRITERIA, written by paymentsId and syncPaymentsIds. The
 * search form posts, stores its criteria and redirects to the list, which reads them back, while
 * the protocol reads the request criteria an earlier id request left in the session.
 */
package com.valritix.kan.ui.web.controller.payment;

import com.valritix.kan.common.util.DateUtils;
import com.valritix.kan.ui.aspect.InjectPagingConfig;
import com.valritix.kan.ui.aspect.RequestMethod;
import com.valritix.kan.ui.model.charges.ChargesGroupRequest;
import com.valritix.kan.ui.model.payment.PaymentsRequestCriteria;
import com.valritix.kan.ui.model.payment.PaymentsRequestItem;
import com.valritix.kan.ui.model.payment.UiPaymentSearchCriteria;
import com.valritix.kan.ui.service.SystemSettingsService;
import com.valritix.kan.ui.service.exception.PaymentNotFoundException;
import com.valritix.kan.ui.service.exception.UnpException;
import com.valritix.kan.ui.service.payment.PaymentService;
import com.valritix.kan.ui.service.payment.PaymentSettingService;
import com.valritix.kan.ui.util.ControllerUtils;
import com.valritix.kan.ui.util.MessageInfo;
import com.valritix.kan.ui.util.PagedListHolder;
import com.valritix.kan.ui.util.RedirectAwareMessageInfo;
import com.valritix.kan.ui.util.license.ControllerLicensingUtil;
import com.valritix.kan.ui.web.validators.PaymentsRequestCriteriaValidator;
import com.valritix.kan.ui.web.validators.UiPaymentSearchCriteriaValidator;

import java.io.InputStream;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.io.IOUtils;
import org.dozer.Mapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.MessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * Every handler here needs the OPERATOR or DISPATCHER role, checked by the class-level
 * PreAuthorize before any method body runs.
 */
@Controller
@PreAuthorize("hasAnyRole('OPERATOR', 'DISPATCHER')")
public class PaymentController {
	
    /**
     * Session key of the list search criteria; it is public, and syncPayments clears the same
     * entry through ControllerUtils.
     */
    public static final String SEARCH_CRITERIA         = "PaymentController_SearchCriteria";
    /**
     * Session key of the id-request criteria shared by paymentsId, syncPaymentsIds and
     * paymentsProtocol.
     */
    public static final String REQUEST_CRITERIA        = "PaymentController_SearchRequestCriteria";
    private static      Logger LOGGER                  = LoggerFactory.getLogger(PaymentController.class);
            
    @Autowired
    private RedirectAwareMessageInfo      redirectAwareMessageInfo;
    @Autowired
    private MessageInfo                   messageInfo;
    /**
     * Shared default criteria bean; handlers copy it through the mapper or read its paging and
     * sort values, and never write to it.
     */
    @Autowired @Qualifier("defaultPaymentSearchCriteria")
    private UiPaymentSearchCriteria       defaultSearchCriteria;
    @Autowired
    private UiPaymentSearchCriteriaValidator uiPaymentSearchCriteriaValidator;
    @Autowired
    private PaymentsRequestCriteriaValidator paymentsRequestCriteriaValidator;
    @Autowired
    private Mapper                        mapper;
    @Autowired
    private PaymentService                paymentService;
    @Autowired
    private PaymentSettingService         paymentSettingService;
    @Autowired
    private ControllerLicensingUtil       controllerLicensingUtil;
    @Autowired
    private MessageSource messageSource;

    /**
     * Supplies the cap on how many ids one request may hold.
     */
    @Autowired
    private SystemSettingsService systemSettingsService;


    /**
     * Shows the list page for the criteria kept in the session, creating default criteria on first
     * use or when dropCriteria is true. Sort, page and pageSize overwrite the stored criteria in
     * place, so a later call without them keeps the same page and order.
     */
    @RequestMapping("listPayments.html")
    @InjectPagingConfig(pagingConfigId = "paymentsPageOptions")
    @RequestMethod
    public ModelAndView list(
            @RequestParam(value = "sort", required = false)
            String sortProperty,
            @RequestParam(value = "dir", defaultValue = "ASC")
            String dir,
            @RequestParam(value = "page", required = false)
            Integer page,
            @RequestParam(value = "pageSize", required = false)
            Integer pageSize,
            @RequestParam(value = "dropCriteria", required = false)
            Boolean dropCriteria,
            HttpSession session,
            HttpServletRequest request
    ) {
        UiPaymentSearchCriteria searchCriteria = (UiPaymentSearchCriteria) session.getAttribute(SEARCH_CRITERIA);
        if (searchCriteria == null || Boolean.TRUE.equals(dropCriteria) ) {
            // Dozer builds a new instance from the default bean, so the setters below change only
            // this session's copy.
            searchCriteria = mapper.map(defaultSearchCriteria,UiPaymentSearchCriteria.class);
            // Stored before it is filled in; the session holds the same object, so it sees the
            // dates set below as well.
            session.setAttribute(SEARCH_CRITERIA, searchCriteria);
            
            //Default date range: the last month
            Calendar calendar = Calendar.getInstance();
            String dateTo = DateUtils.format(calendar.getTime(), "dd.MM.yyyy");
            // Calendar keeps the day of month when stepping back one month and clamps it to the
            // last day of a shorter month, so the range runs from that day last month to today,
            // both as dd.MM.yyyy text.
            calendar.add(Calendar.MONTH, -1);
            String dateFrom = DateUtils.format(calendar.getTime(), "dd.MM.yyyy");
            searchCriteria.setDateTo(dateTo);
            searchCriteria.setDateFrom(dateFrom);
        }

        // A blank or missing sort leaves the stored sort and direction unchanged, so the dir
        // default of ASC takes effect only together with a sort.
        if (StringUtils.hasText(sortProperty)) {
            searchCriteria.setSort(sortProperty);
            searchCriteria.setSortOrder(dir);
        }

        if (page != null)
            searchCriteria.setPage(page);

        if (pageSize != null)
            searchCriteria.setPageSize(pageSize);

        // The service searches with the stored criteria, and its holder becomes the paymentsList
        // model entry.
        PagedListHolder itemsListHolder = paymentService.search(searchCriteria);
        ModelAndView mav = new ModelAndView("payments", "paymentsList", itemsListHolder);
        mav.addObject("paymentsSearchCriteria", searchCriteria);
        mav.addObject("lastUpdateDate", paymentSettingService.getLastPaymentDate());
        // The extendedSearch flag is added only when true; otherwise the view finds it absent
        // rather than false.
        if (searchCriteria.isExtendedSearch())
            mav.addObject("extendedSearch", true);

        return mav;
    }

    /**
     * Validates the posted search form; on success it stores the criteria in the session and
     * redirects to listPayments.html, which runs the search, so reloading the result page does not
     * post the form again.
     */
    @RequestMapping(value = "searchPayments.html", method = org.springframework.web.bind.annotation.RequestMethod.POST)
    @RequestMethod(siteAction = true, actionCode = "SEARCH_PAYMENTS")
    public ModelAndView search(@ModelAttribute("paymentsSearchCriteria")
                               UiPaymentSearchCriteria searchCriteria,
                               BindingResult bindingResult,
                               HttpSession session,
                               HttpServletRequest request){

        uiPaymentSearchCriteriaValidator.validate(searchCriteria, bindingResult);

        // On errors the payments page is shown again with no paymentsList; the bound criteria and
        // binding errors reach the view through the model attribute.
        if (bindingResult.hasErrors()) {
            ModelAndView mav = new ModelAndView("payments");
            mav.addObject("lastUpdateDate", paymentSettingService.getLastPaymentDate());
            if (searchCriteria.isExtendedSearch())
                mav.addObject("extendedSearch", true);
            return mav;
        }


        // Paging and sort are reset to the defaults, so a new search does not open on the page or
        // order of the last one; posted values for them are discarded.
        searchCriteria.setPage(defaultSearchCriteria.getPage());
        searchCriteria.setPageSize(defaultSearchCriteria.getPageSize());
        searchCriteria.setSort(defaultSearchCriteria.getSort());
        searchCriteria.setSortOrder(defaultSearchCriteria.getSortOrder());

        // Replaces any earlier criteria, including those list built with the default date range.
        session.setAttribute(SEARCH_CRITERIA,searchCriteria);

        return new ModelAndView("redirect:/listPayments.html");
    }

    /**
     * Loads a payment by guid; when the service reports it missing, an error message is flashed
     * through the redirect attributes and the user is sent to the index page instead.
     */
    @RequestMapping(value = "viewPayment.html", method = org.springframework.web.bind.annotation.RequestMethod.GET)
    @RequestMethod(siteAction = true, actionCode = "VIEW_PAYMENT")
    public ModelAndView view(@RequestParam
                             String guid,
                             RedirectAttributes redirectAttributes,
                             HttpServletRequest request
                            )
    {
        try {
            return new ModelAndView("payment", "payment", paymentService.getByGuid(guid));
        } catch (PaymentNotFoundException e) {
            redirectAwareMessageInfo.addMessage(redirectAttributes, "payment.validation.notFound", "error");
            return new ModelAndView("redirect:/index.html");
        }
    }

    /**
     * Starts a full payment sync; the method writes no body of its own, and an UnpException from
     * the service goes up to the framework.
     */
    @RequestMapping(value = "syncPayments.html", method = org.springframework.web.bind.annotation.RequestMethod.GET,
    produces = "application/json")
    @RequestMethod(siteAction = true, actionCode = "SYNC_PAYMENT")
    @ResponseBody
    public void syncPayments( HttpServletResponse response,
                              HttpServletRequest request) throws UnpException {

        // When the licence check fails the method returns at once, leaving the session as it was
        // and running no sync.
        if (!controllerLicensingUtil.validate(response)) {
            return;
        }

        // Dropped before the sync, so the list shown next is built afresh from the defaults
        // instead of from older criteria.
        ControllerUtils.dropSessionAttribute(SEARCH_CRITERIA);
        paymentService.syncPayments();

    }

    /**
     * Shows the id-request form for the criteria kept in the session, built afresh on first use or
     * when dropCriteria is true. The uin parameter only counts while building fresh criteria;
     * later calls keep the mode already stored.
     */
    @RequestMapping(value = "paymentsId.html", method = org.springframework.web.bind.annotation.RequestMethod.GET)
    @RequestMethod
    public ModelAndView paymentsId(@RequestParam(value = "sort", required = false)
                              String sortProperty,
                              @RequestParam(value = "dir", defaultValue = "ASC")
                              String dir,
                              @RequestParam(value = "page", required = false)
                              Integer page,
                              @RequestParam(value = "pageSize", required = false)
                              Integer pageSize,
                              @RequestParam(value = "dropCriteria", required = false)
                              Boolean dropCriteria,
                              @RequestParam(value = "uin", required = false)
                              Boolean uinMode,
                              HttpSession session,
                              HttpServletRequest request) {
        PaymentsRequestCriteria searchCriteria = (PaymentsRequestCriteria) session.getAttribute(REQUEST_CRITERIA);
        if (searchCriteria == null || Boolean.TRUE.equals(dropCriteria) ) {
            searchCriteria = mapper.map(defaultSearchCriteria, PaymentsRequestCriteria.class);
            session.setAttribute(REQUEST_CRITERIA, searchCriteria);

            //Default date range: the last month
            Calendar calendar = Calendar.getInstance();
            String dateTo = DateUtils.format(calendar.getTime(), "dd.MM.yyyy");
            calendar.add(Calendar.MONTH, -1);
            String dateFrom = DateUtils.format(calendar.getTime(), "dd.MM.yyyy");
            searchCriteria.setDateTo(dateTo);
            searchCriteria.setDateFrom(dateFrom);
            // One empty item gives the form a single blank id row to start from.
            searchCriteria.setItems(Collections.singletonList(new PaymentsRequestItem()));
            searchCriteria.setUinMode(Boolean.TRUE.equals(uinMode));
            // The item cap is read from system settings when the criteria are built and is not
            // refreshed while they stay in the session.
            searchCriteria.setMaxItems(
                    systemSettingsService.getSystemProperties().getPayerIdsQuantity()
            );
        }

        ControllerUtils.prepareSearchCriteria(sortProperty, dir, page, pageSize, searchCriteria);

        ModelAndView mav = new ModelAndView("paymentsId");
        // No result list is shown until a request is made through syncPaymentsIds.
        mav.addObject("paymentsList", null);
        mav.addObject("lastUpdateDate", paymentSettingService.getLastPaymentDate());
        mav.addObject("requestCriteria", searchCriteria);

        return mav;
    }

    /**
     * Validates the posted ids, asks the service to load the matching payments into a holder and
     * shows them on the same form page. The messages and the enableProtocolButton flag depend on
     * whether the call failed and how many payments the holder holds afterwards.
     */
    @RequestMapping(value = "syncPaymentsIds.html", method = org.springframework.web.bind.annotation.RequestMethod.POST)
    @RequestMethod(actionCode = "REQUEST_PAYMENTS_BY_ID", siteAction = false)
    public ModelAndView syncPaymentsIds(@ModelAttribute("requestCriteria")
                               PaymentsRequestCriteria searchCriteria,
                               BindingResult bindingResult,
                               RedirectAttributes redirectAttributes,
                               HttpSession session,
                               HttpServletRequest request){

        paymentsRequestCriteriaValidator.validate(searchCriteria, bindingResult);

        if (bindingResult.hasErrors()) {
            // On validation errors only lastUpdateDate is added; the bound criteria and errors
            // reach the view through the model attribute, and the session keeps its earlier
            // criteria.
            return new ModelAndView("paymentsId", "lastUpdateDate", paymentSettingService.getLastPaymentDate());
        }

        ModelAndView modelAndView = new ModelAndView("paymentsId");
        modelAndView.addObject("requestCriteria", searchCriteria);
        modelAndView.addObject("lastUpdateDate", paymentSettingService.getLastPaymentDate());

        // Created here and handed to the service to fill, so after an exception it still holds
        // whatever was loaded and can be counted in the catch blocks.
        PagedListHolder payments = new PagedListHolder<>();
        // Stored before the sync, so paymentsProtocol can read these criteria even after a failed
        // or partial request.
        session.setAttribute(REQUEST_CRITERIA, searchCriteria);
        try {
            // The request time is set on the stored object before the call and later printed in
            // the protocol.
            searchCriteria.setRequestDate(new Date());
            paymentService.syncPayments(searchCriteria, payments);
            searchCriteria.setTotalItems(payments.getTotalElements());
            modelAndView.addObject("paymentsList",payments);
        } catch (UnpException ex) {
            LOGGER.error(ex.getMessage(), ex);
            modelAndView.addObject("paymentsList",payments);
            if (payments.getTotalElements() == 0) {
                messageInfo.addMessage(request, "kan.page.paymentsId.search.result.error", "error");
                modelAndView.addObject("enableProtocolButton", false);
            } else {
                messageInfo.addMessage(request, "kan.page.paymentsId.search.result.error.ticket.withPayments",
                        new String[]{ex.getResultDesc()}, "error");
                modelAndView.addObject("enableProtocolButton", true);
            }
            return modelAndView;
        } catch (Exception ex) {
            LOGGER.error(ex.getMessage(), ex);
            modelAndView.addObject("paymentsList", payments);
            if (payments.getTotalElements() == 0) {
                messageInfo.addMessage(request, "kan.page.paymentsId.search.result.error", "error");
                modelAndView.addObject("enableProtocolButton", false);
            } else {
                modelAndView.addObject("enableProtocolButton", true);
                messageInfo.addMessage(request, "kan.page.paymentsId.search.result.error.withPayments", "error");
            }
           return modelAndView;
        }
        // After a successful call the protocol button is enabled either way; an empty result also
        // adds the empty-result message, with the error type.
        if (payments.getTotalElements() == 0) {
            messageInfo.addMessage(request, "kan.page.paymentsId.search.result.empty", "error");
            modelAndView.addObject("enableProtocolButton", true);
        } else {
            modelAndView.addObject("enableProtocolButton", true);
        }

        return modelAndView;
    }

    /**
     * Writes a PDF protocol of the payments whose guids are posted, straight into the response.
     * The report parameters come from the request criteria in the session: the uin mode, the
     * request time, the joined ids and, outside uin mode, the date range.
     */
    @Transactional
    @RequestMethod(actionCode = "GET_PAYMENTS", siteAction = false)
    @RequestMapping(value = "paymentsProtocol.pdf", method = org.springframework.web.bind.annotation.RequestMethod.POST)
    public ModelAndView paymentsProtocol(@ModelAttribute ChargesGroupRequest chargesGroupRequest,
                                                RedirectAttributes redirectAttributes,
                                                HttpSession session,
                                                HttpServletRequest request,
                                                HttpServletResponse response
                            ) throws Exception
    {

        ServletOutputStream servletOutputStream = null;
        InputStream reportStream = null;
        try {
            Map paramsJasper = new HashMap();
            // Read from the session entry that paymentsId or syncPaymentsIds set; if there is
            // none, the exception that follows is caught below and answered with status 500.
            PaymentsRequestCriteria searchCriteria = (PaymentsRequestCriteria) session.getAttribute(REQUEST_CRITERIA);
            paramsJasper.put("uinMode", searchCriteria.isUinMode());
            paramsJasper.put("requestDate", DateUtils.format(searchCriteria.getRequestDate(), "dd.MM.yyyy HH:mm:ss"));
            // The ids are joined with a comma and a space, so three ids a, b and c give the text
            // "a, b, c".
            paramsJasper.put("ids", org.apache.commons.lang3.StringUtils.join(searchCriteria.getPayerBillIds(), ", "));
            if (!searchCriteria.isUinMode()) {
                // A date whose parse gives null is left out of the parameters rather than stopping
                // the report.
                Date startDate = DateUtils.silentParse(searchCriteria.getDateFrom(), "dd.MM.yyyy");
                Date endDate = DateUtils.enforceTime(DateUtils.silentParse(searchCriteria.getDateTo(), "dd.MM.yyyy"));

                if (startDate != null) {
                    paramsJasper.put("dateFrom", DateUtils.format(startDate, "dd.MM.yyyy HH:mm:ss"));
                }
                if (endDate != null) {
                    paramsJasper.put("dateTo", DateUtils.format(endDate, "dd.MM.yyyy HH:mm:ss"));
                }
            }
            List<?> paymentsForReport = paymentService.getByGuids(chargesGroupRequest.getGuids());
            int paymentSize = paymentsForReport.size(); //кол-во найденных платежей
            // The count word gets a Russian plural ending picked from the last one or two digits:
            // 12 has lastTwoDigits 12 and takes "ов", 105 has lastDigit 5 and takes "ов", 23 has
            // lastDigit 3 and takes "а", while 1 and 21 fail both tests and keep the bare word.
            String factName = "факт";
            int lastDigit = paymentSize % 10; //нужно отделить десятки от единиц
            int lastTwoDigits = paymentSize % 100;

            if ((lastTwoDigits >= 10 && lastTwoDigits <= 20) || lastDigit == 0 || (lastDigit >= 5 && lastDigit <= 9)) { //для 10-20, 0 или 5-9 окончание "ов"
                factName += "ов";
            } else {
                if (lastDigit >= 2 && lastDigit <= 4) { //для диапазона 2-4 окончание "а"
                    factName += "а";
                }
            }
            paramsJasper.put("paymentSize", paymentSize);
            paramsJasper.put("factName", factName);

            JRDataSource jrdatasource = new JRBeanCollectionDataSource(paymentsForReport);
            // The compiled report is read from the classpath root through the thread's context
            // class loader; getResourceAsStream gives null when the resource is missing.
            reportStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("paymentProtocol.jasper");
            JasperPrint jasperPrint = JasperFillManager.fillReport(reportStream, paramsJasper, jrdatasource);
            // The content type is set before the output stream is taken and the PDF written, so it
            // goes out with the response headers.
            response.setContentType("application/pdf");
            servletOutputStream = response.getOutputStream();
            JasperExportManager.exportReportToPdfStream(jasperPrint, servletOutputStream);
        }
        catch (Exception e) {
            LOGGER.error("Ошибка во время получения протокола платежей", e);
            // Null is returned on every path because the PDF is written straight to the response,
            // with no view to render; a failure answers with an error status instead of an empty page.
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            return null;
        } finally {
            // Closes the streams on every path; each is still null if the failure came before it
            // was opened.
            IOUtils.closeQuietly(reportStream);
            IOUtils.closeQuietly(servletOutputStream);
        }
      return null;
    }

}
