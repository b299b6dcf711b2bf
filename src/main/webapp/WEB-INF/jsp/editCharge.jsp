<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<c:set var="title" value="${create ? 'kan.page.editCharge.title.create' : 'kan.page.editCharge.title.edit'}"/>
<html>
<head><title><spring:message code="${title}"/></title></head>
<body>
<h1><spring:message code="${title}"/></h1>
<jsp:include page="messages.jsp"/>
<c:url var="action" value="${create ? '/createCharge.html' : '/editCharge.html'}"/>
<c:url var="sendAction" value="${create ? '/createAndSendCharge.html' : '/editAndSendCharge.html'}"/>
<form:form modelAttribute="charge" action="${action}" method="post">
    <form:hidden path="guid"/>
    <label><spring:message code="kan.page.editCharge.field.category"/>
        <select id="category"><option value=""><spring:message code="kan.page.not.selected.label"/></option>
            <c:forEach var="category" items="${categoriesOptions}"><option value="${category.key}"><c:out value="${category.value}"/></option></c:forEach>
        </select></label><br/>
    <label><spring:message code="kan.page.editCharge.field.service"/>
        <form:select path="service"><form:option value=""><spring:message code="kan.page.not.selected.label"/></form:option><form:options items="${services}"/></form:select></label>
    <form:errors path="service"/><br/>
    <label><spring:message code="kan.page.editCharge.field.account"/>
        <form:select path="account"><form:option value=""><spring:message code="kan.page.not.selected.label"/></form:option><form:options items="${accounts}"/></form:select></label>
    <span id="accountProps"></span> <form:errors path="account"/><br/>
    <label><spring:message code="kan.page.editCharge.field.kbk"/> <form:input path="kbk" size="20"/></label> <form:errors path="kbk"/><br/>
    <label><spring:message code="kan.page.editCharge.field.billFor"/> <form:input path="billFor" size="60"/></label> <form:errors path="billFor"/><br/>
    <label><spring:message code="kan.page.editCharge.field.billDate"/> <form:input path="billDate" size="10"/></label> <form:errors path="billDate"/><br/>
    <label><spring:message code="kan.page.editCharge.field.amount"/> <form:input path="amount" size="12"/></label> <form:errors path="amount"/><br/>
    <fieldset>
        <legend><spring:message code="kan.page.editCharge.field.payer"/></legend>
        <label><form:radiobutton path="payer" value="0"/> <spring:message code="kan.page.editCharge.payer.0"/></label>
        <label><form:radiobutton path="payer" value="1"/> <spring:message code="kan.page.editCharge.payer.1"/></label><br/>
        <c:forEach var="kind" items="0,1,2,4">
            <label><form:radiobutton path="uniqId" value="${kind}"/> <spring:message code="kan.page.editCharge.uniqId.${kind}"/></label>
        </c:forEach><br/>
        <label><spring:message code="kan.page.editCharge.field.snils"/> <form:input path="snils" size="14"/></label> <form:errors path="snils"/>
        <label><spring:message code="kan.page.editCharge.field.inn"/> <form:input path="inn" size="10"/></label> <form:errors path="inn"/>
        <label><spring:message code="kan.page.editCharge.field.kio"/> <form:input path="kio" size="5"/></label> <form:errors path="kio"/>
        <label><spring:message code="kan.page.editCharge.field.kpp"/> <form:input path="kpp" size="9"/></label> <form:errors path="kpp"/><br/>
        <label><spring:message code="kan.page.editCharge.field.altDocType"/> <form:select path="altDocType" items="${documentTypes}"/></label>
        <label><spring:message code="kan.page.editCharge.field.altDocValue"/> <form:input path="altDocValue" size="20"/></label> <form:errors path="altDocValue"/>
        <label><spring:message code="kan.page.editCharge.field.countryCode"/>
            <form:select path="countryCode"><form:option value=""><spring:message code="kan.page.not.selected.label"/></form:option><form:options items="${countryCodes}"/></form:select></label>
    </fieldset>
    <label><spring:message code="kan.page.editCharge.field.paymentStatus"/>
        <form:select path="paymentStatus"><form:option value=""/><form:options items="${paymentStatuses}"/></form:select></label> <form:errors path="paymentStatus"/><br/>
    <label><spring:message code="kan.page.editCharge.field.paymentType"/>
        <form:select path="paymentType"><form:option value=""/><form:options items="${paymentTypes}"/></form:select></label> <form:errors path="paymentType"/><br/>
    <label><spring:message code="kan.page.editCharge.field.paymentPurpose"/>
        <form:select path="paymentPurpose"><form:option value=""/><form:options items="${paymentPurposes}"/></form:select></label> <form:errors path="paymentPurpose"/><br/>
    <label><spring:message code="kan.page.editCharge.field.taxPeriod"/> <form:input path="taxPeriod" size="10"/></label> <form:errors path="taxPeriod"/>
    <label><spring:message code="kan.page.editCharge.field.taxDocNumber"/> <form:input path="taxDocNumber" size="15"/></label> <form:errors path="taxDocNumber"/>
    <label><spring:message code="kan.page.editCharge.field.taxDocDate"/> <form:input path="taxDocDate" size="10"/></label> <form:errors path="taxDocDate"/><br/>
    <fieldset>
        <legend><spring:message code="kan.page.editCharge.additionalParameters"/></legend>
        <div id="additionalParameters"></div>
    </fieldset>
    <button type="submit"><spring:message code="kan.page.editCharge.button.save"/></button>
    <button type="submit" formaction="${sendAction}"><spring:message code="kan.page.editCharge.button.saveAndSend"/></button>
    <a href="<c:url value='/listCharges.html'/>"><spring:message code="kan.page.editCharge.button.cancel"/></a>
</form:form>
<%-- the fields that depend on the service: its defaults, its account's bank and its additional parameters --%>
<script>
(function () {
    var ctx = '${pageContext.request.contextPath}';
    function $(id) { return document.getElementById(id); }
    function getJson(url, callback) {
        var request = new XMLHttpRequest();
        request.open('GET', ctx + url);
        request.onload = function () {
            callback(request.status == 200 && request.responseText ? JSON.parse(request.responseText) : null);
        };
        request.send();
    }
    function setValue(id, value) {
        if (value !== null && value !== undefined) { $(id).value = value; }
    }
    // payer identifier inputs that the chosen kind does not use are not sent
    var kindFields = {0: [], 1: ['snils'], 2: ['inn', 'kpp'], 4: ['kio', 'kpp']};
    function kindChanged() {
        var checked = document.querySelector('input[name=uniqId]:checked');
        var used = kindFields[checked ? checked.value : 0];
        ['snils', 'inn', 'kio', 'kpp'].forEach(function (id) { $(id).disabled = used.indexOf(id) < 0; });
    }
    function accountChanged() {
        $('accountProps').textContent = '';
        if (!$('account').value) { return; }
        getJson('/ajax/accounts/props.json?guid=' + encodeURIComponent($('account').value), function (props) {
            if (props) { $('accountProps').textContent = props.name + ', <spring:message code="kan.page.editCharge.bik" javaScriptEscape="true"/> ' + props.bik + ', <spring:message code="kan.page.editCharge.corr" javaScriptEscape="true"/> ' + props.corr; }
        });
    }
    function parameterRow(parameter) {
        var row = document.createElement('div');
        var label = document.createElement('label');
        var input;
        label.textContent = parameter.label + ' ';
        if (parameter.values && parameter.values.length) {
            input = document.createElement('select');
            input.appendChild(document.createElement('option'));
            parameter.values.forEach(function (value) {
                var option = document.createElement('option');
                option.value = value.elmValue;
                option.textContent = value.label;
                input.appendChild(option);
            });
        } else {
            input = document.createElement('input');
        }
        input.name = 'additionalParameters[' + parameter.guid + ']';
        input.id = 'parameter-' + parameter.guid;
        input.value = parameter.defaultValue || '';
        var message = document.createElement('span');
        message.id = 'parameter-message-' + parameter.guid;
        label.appendChild(input);
        row.appendChild(label);
        row.appendChild(message);
        return row;
    }
    function fillParameters(items, withMessages) {
        (items || []).forEach(function (item) {
            var input = $('parameter-' + item.parameter);
            if (input && (!withMessages || item.param)) {
                input.value = item.value;
                if (withMessages && item.message) { $('parameter-message-' + item.parameter).textContent = ' ' + item.message; }
            }
        });
    }
    // initial: the form shows a stored charge or the values sent back with errors
    function loadParameters(initial) {
        var box = $('additionalParameters');
        box.innerHTML = '';
        if (!$('service').value) { return; }
        getJson('/ajax/services/additionalParams.json?guid=' + encodeURIComponent($('service').value), function (parameters) {
            (parameters || []).forEach(function (parameter) { box.appendChild(parameterRow(parameter)); });
            if (!initial) { return; }
            var errors = function () {
                getJson('/ajax/services/additionalParamsErros.json', function (items) { fillParameters(items, true); });
            };
            if ($('guid').value) {
                getJson('/ajax/services/additionalParamsValues.json?guid=' + encodeURIComponent($('guid').value), function (items) {
                    fillParameters(items, false);
                    errors();
                });
            } else {
                errors();
            }
        });
    }
    function serviceChanged() {
        loadParameters(false);
        if (!$('service').value) { return; }
        getJson('/ajax/services/info.json?guid=' + encodeURIComponent($('service').value), function (service) {
            if (!service) { return; }
            setValue('kbk', service.kbk);
            setValue('account', service.accountGuid);
            setValue('billFor', service.prepayNarrative);
            setValue('amount', service.amount);
            setValue('paymentStatus', service.paymentStatus);
            setValue('paymentType', service.paymentType);
            setValue('paymentPurpose', service.paymentPurpose);
            setValue('taxPeriod', service.taxPeriod);
            setValue('taxDocNumber', service.taxDocNumber);
            setValue('taxDocDate', service.taxDocDate);
            accountChanged();
        });
    }
    function categoryChanged() {
        var url = '/ajax/categories/info.json?guid=' + encodeURIComponent($('category').value)
            + '&serviceGuid=' + encodeURIComponent($('service').value);
        getJson(url, function (response) {
            if (!response) { return; }
            var select = $('service'), selected = select.value;
            while (select.options.length > 1) { select.remove(1); }
            Object.keys(response.availableServices).forEach(function (guid) {
                var option = document.createElement('option');
                option.value = guid;
                option.textContent = response.availableServices[guid];
                select.appendChild(option);
            });
            select.value = response.availableServices[selected] ? selected : '';
            if (response.dropProperties) {
                setValue('kbk', response.kbk);
                if (!select.value) { loadParameters(false); }
            }
        });
    }
    $('service').onchange = serviceChanged;
    $('account').onchange = accountChanged;
    $('category').onchange = categoryChanged;
    Array.prototype.forEach.call(document.querySelectorAll('input[name=uniqId]'), function (radio) { radio.onchange = kindChanged; });
    kindChanged();
    accountChanged();
    loadParameters(true);
})();
</script>
</body>
</html>
