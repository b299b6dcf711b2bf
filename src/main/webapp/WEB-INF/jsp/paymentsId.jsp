<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title><spring:message code="kan.page.paymentsId.title"/></title></head>
<body>
<h1><spring:message code="kan.page.paymentsId.title"/></h1>
<p>
    <a href="<c:url value='/paymentsId.html?dropCriteria=true&uin=false'/>"><spring:message code="kan.page.paymentsId.mode.payer"/></a> |
    <a href="<c:url value='/paymentsId.html?dropCriteria=true&uin=true'/>"><spring:message code="kan.page.paymentsId.mode.uin"/></a>
</p>
<jsp:include page="messages.jsp"/>
<p>
    <c:choose>
        <c:when test="${lastUpdateDate != null}">
            <fmt:formatDate var="lastUpdate" value="${lastUpdateDate}" pattern="dd.MM.yyyy HH:mm:ss"/>
            <spring:message code="kan.page.payments.lastUpdate" arguments="${lastUpdate}"/>
        </c:when>
        <c:otherwise><spring:message code="kan.page.payments.lastUpdate.never"/></c:otherwise>
    </c:choose>
</p>
<c:url var="action" value="/syncPaymentsIds.html"/>
<form:form modelAttribute="requestCriteria" action="${action}" method="post">
    <form:hidden path="uinMode"/>
    <form:hidden path="maxItems"/>
    <h2><spring:message code="kan.page.paymentsId.mode.${requestCriteria.uinMode ? 'uin' : 'payer'}"/></h2>
    <c:if test="${!requestCriteria.uinMode}">
        <label><spring:message code="kan.page.paymentsId.validation.field.dateFrom"/> <form:input path="dateFrom"/></label> <form:errors path="dateFrom"/>
        <label><spring:message code="kan.page.paymentsId.validation.field.dateTo"/> <form:input path="dateTo"/></label> <form:errors path="dateTo"/>
    </c:if>
    <table id="items" border="1">
        <tr>
            <c:choose>
                <c:when test="${requestCriteria.uinMode}"><th><spring:message code="kan.page.paymentsId.validation.field.uin"/></th></c:when>
                <c:otherwise>
                    <th><spring:message code="kan.page.paymentsId.type"/></th>
                    <th><spring:message code="kan.page.paymentsId.value"/></th>
                    <th><spring:message code="kan.page.paymentsId.validation.field.kpp"/></th>
                    <th><spring:message code="kan.page.paymentsId.country"/></th>
                </c:otherwise>
            </c:choose>
        </tr>
        <c:forEach items="${requestCriteria.items}" varStatus="s">
            <tr>
                <c:choose>
                    <c:when test="${requestCriteria.uinMode}">
                        <td><form:input path="items[${s.index}].uin" size="25"/> <form:errors path="items[${s.index}].uin"/></td>
                    </c:when>
                    <c:otherwise>
                        <td><form:select path="items[${s.index}].type" items="${identifiers}"/></td>
                        <td><form:input path="items[${s.index}].value"/> <form:errors path="items[${s.index}].value"/></td>
                        <td><form:input path="items[${s.index}].additionalValue"/> <form:errors path="items[${s.index}].additionalValue"/></td>
                        <td><form:select path="items[${s.index}].countryCode" items="${countryCodes}"/></td>
                    </c:otherwise>
                </c:choose>
            </tr>
        </c:forEach>
    </table>
    <button type="button" onclick="addRow()"><spring:message code="kan.page.paymentsId.button.addRow"/></button>
    <button type="submit"><spring:message code="kan.page.paymentsId.button.request"/></button>
</form:form>
<%-- a new row is a copy of the last one under the next index items[n], up to maxItems rows --%>
<script>
    function addRow() {
        var table = document.getElementById('items');
        var count = table.rows.length - 1;
        if (count >= ${requestCriteria.maxItems}) {
            return;
        }
        var row = table.rows[count].cloneNode(true);
        var spans = row.querySelectorAll('span');
        for (var i = 0; i < spans.length; i++) {
            spans[i].parentNode.removeChild(spans[i]);
        }
        var fields = row.querySelectorAll('input, select');
        for (var j = 0; j < fields.length; j++) {
            fields[j].name = fields[j].name.replace(/items\[\d+\]/, 'items[' + count + ']');
            fields[j].id = fields[j].name.replace(/[\[\]]/g, '');
            if (fields[j].tagName == 'INPUT') {
                fields[j].value = '';
            }
        }
        table.tBodies[0].appendChild(row);
    }
</script>
<c:if test="${paymentsList != null}">
    <p><spring:message code="kan.page.paymentsId.found" arguments="${paymentsList.totalElements}"/></p>
    <table border="1">
        <tr>
            <th><spring:message code="kan.page.payments.paymentDate"/></th>
            <th><spring:message code="kan.page.payments.supplierBillId"/></th>
            <th><spring:message code="kan.page.payments.payerIdentifier"/></th>
            <th><spring:message code="kan.page.payments.amount"/></th>
            <th><spring:message code="kan.page.payments.narrative"/></th>
        </tr>
        <c:forEach var="p" items="${paymentsList.pageList}">
            <tr>
                <td><a href="<c:url value='/viewPayment.html'><c:param name='guid' value='${p.guid}'/></c:url>"><fmt:formatDate value="${p.paymentDate}" pattern="dd.MM.yyyy HH:mm"/></a></td>
                <td><c:out value="${p.supplierBillId}"/></td>
                <td><c:out value="${p.payerIdentifier}"/></td>
                <td><fmt:formatNumber value="${p.formattedAmount}" minFractionDigits="2" maxFractionDigits="2"/></td>
                <td><c:out value="${p.narrative}"/></td>
            </tr>
        </c:forEach>
    </table>
</c:if>
<c:if test="${enableProtocolButton}">
    <form action="<c:url value='/paymentsProtocol.pdf'/>" method="post">
        <c:forEach var="p" items="${paymentsList.pageList}">
            <input type="hidden" name="guids" value="${p.guid}"/>
        </c:forEach>
        <button type="submit"><spring:message code="kan.page.paymentsId.button.protocol"/></button>
    </form>
</c:if>
<p><a href="<c:url value='/listPayments.html'/>"><spring:message code="kan.page.payments.title"/></a> |
    <a href="<c:url value='/index.html'/>"><spring:message code="kan.page.index.back"/></a></p>
</body>
</html>
