<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title><spring:message code="kan.page.listCharges.title"/></title></head>
<body>
<h1><spring:message code="kan.page.listCharges.title"/></h1>
<jsp:include page="messages.jsp"/>
<c:url var="action" value="/searchCharges.html"/>
<form:form modelAttribute="chargesSearchCriteria" action="${action}" method="post">
    <label><spring:message code="kan.page.listCharges.filter.billDateFrom"/> <form:input path="billDateFrom" size="10"/></label>
    <label><spring:message code="kan.page.listCharges.filter.billDateTo"/> <form:input path="billDateTo" size="10"/></label>
    <label><spring:message code="kan.page.listCharges.filter.status"/> <form:select path="status" items="${chargeStatuses}"/></label>
    <label><spring:message code="kan.page.listCharges.filter.paymentStatus"/> <form:select path="paymentStatus" items="${billingStatuses}"/></label><br/>
    <label><spring:message code="kan.page.listCharges.filter.catalogCategory"/>
        <form:select path="catalogCategory"><form:option value=""><spring:message code="kan.select.any"/></form:option><form:options items="${categoriesOptions}"/></form:select></label>
    <label><spring:message code="kan.page.listCharges.filter.service"/> <form:select path="service" items="${services}"/></label>
    <label><spring:message code="kan.page.listCharges.filter.paramValue"/> <form:input path="paramValue"/></label><br/>
    <label><spring:message code="kan.page.listCharges.filter.billId"/> <form:input path="billId"/></label>
    <label><spring:message code="kan.page.listCharges.filter.billFor"/> <form:input path="billFor"/></label>
    <label><spring:message code="kan.page.listCharges.filter.amount"/> <form:input path="amount" size="10"/></label><br/>
    <label><spring:message code="kan.page.listCharges.filter.snils"/> <form:input path="snils" size="14"/></label>
    <label><spring:message code="kan.page.listCharges.filter.inn"/> <form:input path="inn" size="12"/></label>
    <label><spring:message code="kan.page.listCharges.filter.kpp"/> <form:input path="kpp" size="9"/></label>
    <label><spring:message code="kan.page.listCharges.filter.kio"/> <form:input path="kio" size="5"/></label><br/>
    <label><spring:message code="kan.page.listCharges.filter.documentType"/> <form:select path="documentType" items="${documentTypes}"/></label>
    <label><spring:message code="kan.page.listCharges.filter.docValue"/> <form:input path="docValue"/></label>
    <button type="submit"><spring:message code="kan.page.listCharges.button.search"/></button>
    <a href="<c:url value='/listCharges.html?dropCriteria=true'/>"><spring:message code="kan.page.listCharges.button.reset"/></a>
</form:form>
<p><a href="<c:url value='/createCharge.html'/>"><spring:message code="kan.page.listCharges.action.create"/></a></p>
<form method="post" action="<c:url value='/sendCharges.html'/>">
<table border="1">
    <tr>
        <th></th>
        <c:forEach var="column" items="billId,billDate,billFor,amount">
            <c:set var="dir" value="${charges.sort == column && charges.sortOrder == 'ASC' ? 'DESC' : 'ASC'}"/>
            <th><a href="<c:url value='/listCharges.html'><c:param name='sort' value='${column}'/><c:param name='dir' value='${dir}'/></c:url>"><spring:message code="kan.page.listCharges.column.${column}"/></a></th>
        </c:forEach>
        <th><spring:message code="kan.page.listCharges.column.service"/></th>
        <th><spring:message code="kan.page.listCharges.column.payer"/></th>
        <th><spring:message code="kan.page.listCharges.column.status"/></th>
        <c:set var="dir" value="${charges.sort == 'isSend' && charges.sortOrder == 'ASC' ? 'DESC' : 'ASC'}"/>
        <th><a href="<c:url value='/listCharges.html'><c:param name='sort' value='isSend'/><c:param name='dir' value='${dir}'/></c:url>"><spring:message code="kan.page.listCharges.column.isSend"/></a></th>
        <th></th>
    </tr>
    <c:forEach var="charge" items="${charges.pageList}">
        <tr<c:if test="${nonSentCharges != null && nonSentCharges.contains(charge.guid)}"> class="nonSent" style="background: #fdd"</c:if>>
            <td><input type="checkbox" name="guids" value="${charge.guid}"/></td>
            <td><c:out value="${charge.billId}"/></td>
            <td><fmt:formatDate value="${charge.billDate}" pattern="dd.MM.yyyy"/></td>
            <td><c:out value="${charge.billFor}"/></td>
            <td><fmt:formatNumber value="${charge.doubleAmount}" pattern="0.00"/></td>
            <td><c:out value="${charge.service.name}"/></td>
            <td>
                <c:if test="${not empty charge.snils}"><spring:message code="kan.page.editCharge.field.snils"/> <c:out value="${charge.snils}"/></c:if>
                <c:if test="${not empty charge.inn}"><spring:message code="kan.page.editCharge.field.inn"/> <c:out value="${charge.inn}"/></c:if>
                <c:if test="${not empty charge.kio}"><spring:message code="kan.page.editCharge.field.kio"/> <c:out value="${charge.kio}"/></c:if>
                <c:if test="${not empty charge.kpp}"><spring:message code="kan.page.editCharge.field.kpp"/> <c:out value="${charge.kpp}"/></c:if>
                <c:if test="${not empty charge.altDocValue}"><c:out value="${charge.altDocumentType.name} ${charge.altDocValue}"/></c:if>
            </td>
            <td><c:out value="${charge.chargeStatus.name}"/></td>
            <td><spring:message code="kan.page.listCharges.isSend.${charge.isSend}"/></td>
            <td>
                <a href="<c:url value='/editCharge.html'><c:param name='guid' value='${charge.guid}'/></c:url>"><spring:message code="kan.page.listCharges.action.edit"/></a>
                <a href="<c:url value='/createChargeAs.html'><c:param name='guid' value='${charge.guid}'/></c:url>"><spring:message code="kan.page.listCharges.action.copy"/></a>
                <a href="<c:url value='/viewChargePayments.html'><c:param name='guid' value='${charge.guid}'/></c:url>"><spring:message code="kan.page.listCharges.action.payments"/></a>
                <button type="submit" name="guid" value="${charge.guid}" formaction="<c:url value='/sendCharge.html'/>"><spring:message code="kan.page.listCharges.action.send"/></button>
                <button type="submit" name="guid" value="${charge.guid}" formaction="<c:url value='/cancelCharge.html'/>"><spring:message code="kan.page.listCharges.action.cancel"/></button>
            </td>
        </tr>
    </c:forEach>
</table>
<button type="submit"><spring:message code="kan.page.listCharges.action.sendSelected"/></button>
<button type="submit" formaction="<c:url value='/cancelCharges.html'/>"><spring:message code="kan.page.listCharges.action.cancelSelected"/></button>
<button type="submit" formaction="<c:url value='/fetchPayments.html'/>"><spring:message code="kan.page.listCharges.action.fetchPayments"/></button>
</form>
<p>
    <spring:message code="kan.page.listCharges.total" arguments="${charges.totalElements}"/>.
    <spring:message code="kan.page.listCharges.pages"/>
    <c:forEach var="p" begin="1" end="${charges.pageCount}">
        <c:choose>
            <c:when test="${p == charges.page}"><b>${p}</b></c:when>
            <c:otherwise><a href="<c:url value='/listCharges.html'><c:param name='page' value='${p}'/></c:url>">${p}</a></c:otherwise>
        </c:choose>
    </c:forEach>
    <spring:message code="kan.page.listCharges.pageSize"/>
    <c:forEach var="size" items="${chargesPageOptions}">
        <c:choose>
            <c:when test="${size == charges.pageSize}"><b>${size}</b></c:when>
            <c:otherwise><a href="<c:url value='/listCharges.html'><c:param name='page' value='1'/><c:param name='pageSize' value='${size}'/></c:url>">${size}</a></c:otherwise>
        </c:choose>
    </c:forEach>
</p>
<p><a href="<c:url value='/index.html'/>"><spring:message code="kan.page.index.back"/></a></p>
</body>
</html>
