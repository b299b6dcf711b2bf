<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title><spring:message code="kan.page.payments.title"/></title></head>
<body>
<h1><spring:message code="kan.page.payments.title"/></h1>
<jsp:include page="messages.jsp"/>
<p>
    <c:choose>
        <c:when test="${lastUpdateDate != null}">
            <fmt:formatDate var="lastUpdate" value="${lastUpdateDate}" pattern="dd.MM.yyyy HH:mm:ss"/>
            <spring:message code="kan.page.payments.lastUpdate" arguments="${lastUpdate}"/>
        </c:when>
        <c:otherwise><spring:message code="kan.page.payments.lastUpdate.never"/></c:otherwise>
    </c:choose>
    <button type="button" onclick="syncPayments()"><spring:message code="kan.page.payments.button.sync"/></button>
    <span id="syncMessage"></span>
</p>
<%-- the sync answers with an empty body; a refused licence comes back in the licenseStatus/licenseMessage headers
     (a header carries no Cyrillic text, so the text of the status is taken from the page) --%>
<script>
    var licenseMessages = {
        '-1': '<spring:message code="licensing.status.over" javaScriptEscape="true"/>',
        '-2': '<spring:message code="licensing.status.not.found" javaScriptEscape="true"/>',
        '-3': '<spring:message code="licensing.status.organization.invalid" javaScriptEscape="true"/>'
    };
    function syncPayments() {
        var message = document.getElementById('syncMessage');
        var xhr = new XMLHttpRequest();
        xhr.open('GET', '<c:url value="/syncPayments.html"/>');
        xhr.onload = function () {
            var licenseStatus = xhr.getResponseHeader('licenseStatus');
            if (licenseStatus) {
                message.textContent = licenseMessages[licenseStatus] || xhr.getResponseHeader('licenseMessage');
            } else if (xhr.status == 200) {
                location.href = '<c:url value="/listPayments.html?dropCriteria=true"/>';
            } else {
                message.textContent = '<spring:message code="kan.page.payments.sync.error" javaScriptEscape="true"/>';
            }
        };
        xhr.send();
    }
</script>
<c:url var="action" value="/searchPayments.html"/>
<form:form modelAttribute="paymentsSearchCriteria" action="${action}" method="post">
    <label><spring:message code="kan.page.payments.dateFrom"/> <form:input path="dateFrom"/></label> <form:errors path="dateFrom"/>
    <label><spring:message code="kan.page.payments.dateTo"/> <form:input path="dateTo"/></label> <form:errors path="dateTo"/>
    <label><spring:message code="kan.page.payments.paymentDate"/> <form:input path="paymentDate"/></label> <form:errors path="paymentDate"/>
    <br/>
    <label><spring:message code="kan.page.payments.payerIdentifier"/> <form:input path="payerIdentifier"/></label>
    <label><spring:message code="kan.page.payments.supplierBillId"/> <form:input path="supplierBillId"/></label>
    <label><spring:message code="kan.page.payments.amount"/> <form:input path="amount"/></label> <form:errors path="amount"/>
    <details ${extendedSearch ? 'open' : ''}>
        <summary><spring:message code="kan.page.payments.extended"/></summary>
        <label><spring:message code="kan.page.payments.narrative"/> <form:input path="narrative"/></label>
        <label><spring:message code="kan.page.payments.paramValue"/> <form:input path="paramValue"/></label>
        <br/>
        <label><spring:message code="kan.page.payments.documentType"/>
            <form:select path="documentType"><form:options items="${documentTypes}"/></form:select></label>
        <label><spring:message code="kan.page.payments.documentNumber"/> <form:input path="documentNumber"/></label>
        <label><spring:message code="kan.page.payments.snils"/> <form:input path="snils"/></label>
        <br/>
        <label><spring:message code="kan.page.payments.inn"/> <form:input path="inn"/></label>
        <label><spring:message code="kan.page.payments.kio"/> <form:input path="kio"/></label>
        <label><spring:message code="kan.page.payments.kpp"/> <form:input path="kpp"/></label>
    </details>
    <button type="submit"><spring:message code="kan.page.payments.button.search"/></button>
    <a href="<c:url value='/listPayments.html?dropCriteria=true'/>"><spring:message code="kan.page.payments.reset"/></a>
</form:form>
<c:if test="${paymentsList != null}">
    <table border="1">
        <tr>
            <c:forEach var="column" items="paymentDate,supplierBillId,payerIdentifier,amount,narrative,paymentStatus">
                <c:set var="dir" value="${paymentsList.sort == column && paymentsList.sortOrder == 'ASC' ? 'DESC' : 'ASC'}"/>
                <th><a href="<c:url value='/listPayments.html'><c:param name='sort' value='${column}'/><c:param name='dir' value='${dir}'/></c:url>"><spring:message code="kan.page.payments.${column}"/></a></th>
            </c:forEach>
        </tr>
        <c:forEach var="p" items="${paymentsList.pageList}">
            <tr>
                <td><a href="<c:url value='/viewPayment.html'><c:param name='guid' value='${p.guid}'/></c:url>"><fmt:formatDate value="${p.paymentDate}" pattern="dd.MM.yyyy HH:mm"/></a></td>
                <td><c:out value="${p.supplierBillId}"/></td>
                <td><c:out value="${p.payerIdentifier}"/></td>
                <td><fmt:formatNumber value="${p.formattedAmount}" minFractionDigits="2" maxFractionDigits="2"/></td>
                <td><c:out value="${p.narrative}"/></td>
                <td><c:out value="${paymentStatuses[p.paymentStatus]}" default="${p.paymentStatus}"/></td>
            </tr>
        </c:forEach>
    </table>
    <p>
        <spring:message code="kan.page.payments.total" arguments="${paymentsList.totalElements}"/>.
        <spring:message code="kan.page.payments.pages"/>
        <c:forEach var="n" begin="1" end="${paymentsList.pageCount}">
            <c:choose>
                <c:when test="${n == paymentsList.page}"><b>${n}</b></c:when>
                <c:otherwise><a href="<c:url value='/listPayments.html'><c:param name='page' value='${n}'/></c:url>">${n}</a></c:otherwise>
            </c:choose>
        </c:forEach>
        <spring:message code="kan.page.payments.pageSize"/>
        <c:forEach var="size" items="${paymentsPageOptions}">
            <c:choose>
                <c:when test="${size == paymentsList.pageSize}"><b>${size}</b></c:when>
                <c:otherwise><a href="<c:url value='/listPayments.html'><c:param name='page' value='1'/><c:param name='pageSize' value='${size}'/></c:url>">${size}</a></c:otherwise>
            </c:choose>
        </c:forEach>
    </p>
</c:if>
<p><a href="<c:url value='/index.html'/>"><spring:message code="kan.page.index.back"/></a></p>
</body>
</html>
