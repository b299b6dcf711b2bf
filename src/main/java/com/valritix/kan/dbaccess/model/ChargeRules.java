/*
 * JPA entity for a user's charge rule that runs either once at ruleDate or periodically, and that
 * links to a set of charge templates. The periodType string picks the mode by matching a
 * PeriodTypeCode name. For periodic rules, getCronRule turns the time of day in ruleDate, plus
 * weekDay or monthDay, into a Spring cron expression. getNextDateExecution passes that expression
 * to CronSequenceGenerator to find the next run after a given moment. nextDate is a plain stored
 * column; no code shown here sets it.
 */
package com.valritix.kan.dbaccess.model;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.springframework.scheduling.support.CronSequenceGenerator;

@Entity(name = "CHARGE_RULES")
public class ChargeRules implements Serializable {

	private String guid;
	private Users users;
	private String name;
	private boolean isActive;
	/**
	 * Holds a PeriodTypeCode name, ONCE or PERIOD. Any other value makes getCronRule and
	 * getNextDateExecution return null.
	 */
	private String periodType;
	/**
	 * Holds a PeriodObjectCode name. Only WEEK is tested, so MONTH, null or any other value gives
	 * the monthly cron form.
	 */
	private String periodObject;
	/**
	 * Copied as is into the cron day-of-month field, so it must be text the cron parser accepts,
	 * e.g. "15".
	 */
	private String monthDay;
	/**
	 * Copied as is into the cron day-of-week field, e.g. "MON".
	 */
	private String weekDay;
	/**
	 * For periodic rules only its hour and minute are used. For one-off rules it is the single run
	 * moment.
	 */
	private Date ruleDate;
	private Date nextDate;
	private Date insertDate;

	public ChargeRules() {
	}

	public ChargeRules(String guid) {
		this.guid = guid;
	}

	@Id
	@Column(name = "GUID", unique = true, nullable = false, length = 36)
	public String getGuid() {
		return this.guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "USER_GUID", nullable = false)
	public Users getUsers() {
		return this.users;
	}

	public void setUsers(Users users) {
		this.users = users;
	}

	@Column(name = "NAME", nullable = false)
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "IS_ACTIVE", nullable = false, precision = 1, scale = 0)
	public boolean getIsActive() {
		return this.isActive;
	}

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}

	@Column(name = "PERIOD_TYPE", nullable = false, length = 10)
	public String getPeriodType() {
		return this.periodType;
	}

	public void setPeriodType(String periodType) {
		this.periodType = periodType;
	}

	@Column(name = "PERIOD_OBJECT", length = 10)
	public String getPeriodObject() {
		return this.periodObject;
	}

	public void setPeriodObject(String periodObject) {
		this.periodObject = periodObject;
	}

	@Column(name = "MONTH_DAY", length = 2)
	public String getMonthDay() {
		return this.monthDay;
	}

	public void setMonthDay(String monthDay) {
		this.monthDay = monthDay;
	}

	@Column(name = "WEEK_DAY", length = 10)
	public String getWeekDay() {
		return this.weekDay;
	}

	public void setWeekDay(String weekDay) {
		this.weekDay = weekDay;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "RULE_DATE", nullable = false, length = 11)
	public Date getRuleDate() {
		return this.ruleDate;
	}

	public void setRuleDate(Date ruleDate) {
		this.ruleDate = ruleDate;
	}

	/**
	 * Возвращает cron-выражение для периодического правила
	 * 
	 * @return cron-выражение или null, если правило не периодическое
	 */
	@Transient
	public String getCronRule() {
		// формирование правила запуска из расчёта времени правила (ruleDate)
		StringBuffer cronRule = new StringBuffer("0 ");
		// The calendar uses the default time zone, the same zone later given to
		// CronSequenceGenerator, so the hour and minute match the zone the next run is computed
		// in. ruleDate must be set before this call, whatever the period type.
		Calendar ruleDateCalendar = GregorianCalendar.getInstance();
		ruleDateCalendar.setTime(this.ruleDate);
		// The fields are seconds, minutes, hours, day of month, month and day of week. Example:
		// ruleDate at 14:30 with WEEK and weekDay MON gives "0 30 14 * * MON"; with MONTH and
		// monthDay 15 it gives "0 30 14 15 * ?".
		if (PeriodTypeCode.PERIOD.name().equals(this.periodType)) {
			// минуты
			cronRule.append(ruleDateCalendar.get(Calendar.MINUTE));
			// час
			cronRule.append(" ").append(ruleDateCalendar.get(Calendar.HOUR_OF_DAY));
			// день
			if (PeriodObjectCode.WEEK.name().equals(this.periodObject)) {
				// в неделе
				cronRule.append(" * * ").append(this.weekDay);
			} else {
				// в месяце
				cronRule.append(" ").append(this.monthDay).append(" * ?");
			}
			return cronRule.toString();
		}
		return null;
	}

	/**
	 * Возвращает новую дату на основе периода действия правила
	 * 
	 * @param currentDate
	 *            начальная точка, с которой следует начать отсчёт времени
	 * @return дата
	 */
	@Transient
	public Date getNextDateExecution(Date currentDate) {
		if (PeriodTypeCode.PERIOD.name().equals(this.periodType)) {
			// The cron expression is rebuilt on each call. next returns the first matching moment
			// after currentDate, e.g. Monday 14:30 with "0 30 14 * * MON" gives the following
			// Monday.
			CronSequenceGenerator generator = new CronSequenceGenerator(getCronRule(),
					TimeZone.getDefault());
			return generator.next(currentDate);
		} else if (PeriodTypeCode.ONCE.name().equals(this.periodType)) {
			// after is strict, so a currentDate equal to ruleDate still returns ruleDate. One
			// moment later the result is null, meaning the one-off rule has no further runs.
			if (currentDate.after(this.ruleDate)) {
				return null;
			}
			return this.ruleDate;
		}
		return null;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "NEXT_DATE", length = 11)
	public Date getNextDate() {
		return this.nextDate;
	}

	public void setNextDate(Date nextDate) {
		this.nextDate = nextDate;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "INSERT_DATE", nullable = false, length = 11)
	public Date getInsertDate() {
		return this.insertDate;
	}

	public void setInsertDate(Date insertDate) {
		this.insertDate = insertDate;
	}

	/**
	 * Starts as an empty set, so a new rule can take templates without a null check. Cascade
	 * covers persist, merge, refresh and detach but not remove, so deleting a rule leaves the
	 * template entities themselves in place.
	 */
	private Set<ChargeTemplates> chargeTemplates = new HashSet<ChargeTemplates>(0);

	@ManyToMany(fetch = FetchType.LAZY, cascade = { CascadeType.DETACH,
			CascadeType.MERGE, CascadeType.REFRESH, CascadeType.PERSIST }, targetEntity = ChargeTemplates.class)
	@JoinTable(name = "CHARGE_RULE_TEMPLATES", joinColumns = {
			@JoinColumn(name = "RULE_GUID", nullable = false, updatable = false),

	}, inverseJoinColumns = { @JoinColumn(name = "TEMPLATE_GUID", nullable = false, updatable = false) })
	public Set<ChargeTemplates> getChargeTemplates() {
		return this.chargeTemplates;
	}

	public void setChargeTemplates(Set<ChargeTemplates> chargeTemplates) {
		this.chargeTemplates = chargeTemplates;
	}

	/**
	 * The constant names are the exact strings stored in periodType and compared against it.
	 */
	public enum PeriodTypeCode {
		ONCE, PERIOD
	}

	public enum PeriodObjectCode {
		MONTH, WEEK
	}

}
