/*
 * Holds one response as plain mutable state: a code and msg string, one summary row in sumData and
 * a list of rows in data, where each row is a CommonNoramlDataEntity. A row can in turn hold one
 * CommonNoramlChildDataEntity in dispatchBill and a list of them in checks, so the data forms a
 * three-level tree. No method computes, validates or converts anything. Each getter returns
 * exactly the reference its setter last stored, or null if none was set. Both row types are
 * non-static inner classes, so creating one needs an existing instance, as in outer.new
 * CommonNoramlDataEntity().
 */
package com.sybenex.lgjc.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring a serialVersionUID, so Java serialization derives the
 * version from the class structure. Adding, removing or renaming a field therefore makes earlier
 * serialized instances fail to read back.
 */
public class GDCommonNormalEntity implements Serializable {
	
	/**
	 * Stored as given with no check: this class gives no meaning to any value, and null or empty
	 * strings pass through unchanged.
	 */
	private String code;
	private String msg;
	/**
	 * A single row of the same type as the list entries, kept apart from data. Setting it never
	 * adds to or changes the list, and nothing here keeps it consistent with the entries in data.
	 */
	private CommonNoramlDataEntity sumData;
	/**
	 * The list reference is stored and returned with no copy, so a caller that adds to the list
	 * from getData changes this entity's contents. Null and an empty list are kept as two
	 * different values.
	 */
	private List<CommonNoramlDataEntity> data;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public CommonNoramlDataEntity getSumData() {
		return sumData;
	}
	public void setSumData(CommonNoramlDataEntity sumData) {
		this.sumData = sumData;
	}
	public List<CommonNoramlDataEntity> getData() {
		return data;
	}
	/**
	 * Replaces the whole reference. The previous list is neither cleared nor merged, and any other
	 * holder of it keeps its entries.
	 */
	public void setData(List<CommonNoramlDataEntity> data) {
		this.data = data;
	}
	
	/**
	 * A non-static inner class, so each instance keeps an implicit reference to the
	 * GDCommonNormalEntity that created it. Java serialization of a child also writes that
	 * enclosing object, because the enclosing class is Serializable too.
	 */
	public class CommonNoramlChildDataEntity implements Serializable{
		/**
		 * acceptanceMethod and acceptanceMethodName are unlinked fields: setting one leaves the
		 * other as it was, so both must be set for both to be present.
		 */
		private String acceptanceMethod;
		private String acceptanceMethodName;
		private String checkType;
		private String contractSupplier;
		/**
		 * Dates are held as plain strings with no format checked. Comparing two values with
		 * compareTo follows character order, which matches time order only for fixed-width,
		 * year-first text.
		 */
		private String deliveryDate;
		private String projectAddress;
		/**
		 * Independent of the id in CommonNoramlDataEntity. Nothing here links a child to its row
		 * by value; the only link is the object reference held in dispatchBill or checks.
		 */
		private String id;
		private String checkDate;
		private String contractSupplierName;
		private String blNo;
		private String carNo;
		private String driverName;
		/**
		 * Stored and returned as plain text: the accessors apply no masking or formatting.
		 */
		private String driverIdcard;
		private String driverPhone;
		private String useCompanyName;
		private String warehouseName;
		private String warehouseCode;
		private String dayPriceName;
		/**
		 * Held as a String, so any ordering by it is character order: "10" sorts before "9" unless
		 * a caller parses it first.
		 */
		private String checkSort;
		private String checkUserName;
		private String proName;
		private String auditedUser;
		/**
		 * Each field of this class has a getX/setX pair, the naming that JavaBeans-style tools use
		 * to find properties. Renaming a method changes the property name those tools see.
		 */
		public String getAuditedUser() {
			return auditedUser;
		}
		public void setAuditedUser(String auditedUser) {
			this.auditedUser = auditedUser;
		}
		public String getAcceptanceMethodName() {
			return acceptanceMethodName;
		}
		public void setAcceptanceMethodName(String acceptanceMethodName) {
			this.acceptanceMethodName = acceptanceMethodName;
		}
		public String getCheckUserName() {
			return checkUserName;
		}
		public void setCheckUserName(String checkUserName) {
			this.checkUserName = checkUserName;
		}
		public String getCheckSort() {
			return checkSort;
		}
		public void setCheckSort(String checkSort) {
			this.checkSort = checkSort;
		}
		public String getProName() {
			return proName;
		}
		public void setProName(String proName) {
			this.proName = proName;
		}
		public String getBlNo() {
			return blNo;
		}
		public void setBlNo(String blNo) {
			this.blNo = blNo;
		}
		public String getContractSupplierName() {
			return contractSupplierName;
		}
		public void setContractSupplierName(String contractSupplierName) {
			this.contractSupplierName = contractSupplierName;
		}
		public String getProjectAddress() {
			return projectAddress;
		}
		public void setProjectAddress(String projectAddress) {
			this.projectAddress = projectAddress;
		}
		public String getDeliveryDate() {
			return deliveryDate;
		}
		public void setDeliveryDate(String deliveryDate) {
			this.deliveryDate = deliveryDate;
		}
		public String getDayPriceName() {
			return dayPriceName;
		}
		public void setDayPriceName(String dayPriceName) {
			this.dayPriceName = dayPriceName;
		}
		public String getCarNo() {
			return carNo;
		}
		public void setCarNo(String carNo) {
			this.carNo = carNo;
		}
		public String getDriverName() {
			return driverName;
		}
		public void setDriverName(String driverName) {
			this.driverName = driverName;
		}
		public String getDriverIdcard() {
			return driverIdcard;
		}
		public void setDriverIdcard(String driverIdcard) {
			this.driverIdcard = driverIdcard;
		}
		public String getDriverPhone() {
			return driverPhone;
		}
		public void setDriverPhone(String driverPhone) {
			this.driverPhone = driverPhone;
		}
		public String getCheckType() {
			return checkType;
		}
		public void setCheckType(String checkType) {
			this.checkType = checkType;
		}
		public String getWarehouseName() {
			return warehouseName;
		}
		public void setWarehouseName(String warehouseName) {
			this.warehouseName = warehouseName;
		}
		public String getWarehouseCode() {
			return warehouseCode;
		}
		public void setWarehouseCode(String warehouseCode) {
			this.warehouseCode = warehouseCode;
		}
		public String getCheckDate() {
			return checkDate;
		}
		public void setCheckDate(String checkDate) {
			this.checkDate = checkDate;
		}
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getAcceptanceMethod() {
			return acceptanceMethod;
		}
		public void setAcceptanceMethod(String acceptanceMethod) {
			this.acceptanceMethod = acceptanceMethod;
		}
		public String getContractSupplier() {
			return contractSupplier;
		}
		public void setContractSupplier(String contractSupplier) {
			this.contractSupplier = contractSupplier;
		}
		public String getUseCompanyName() {
			return useCompanyName;
		}
		public void setUseCompanyName(String useCompanyName) {
			this.useCompanyName = useCompanyName;
		}
		
		
		
	}
	
	/**
	 * A non-static inner class used both for sumData and for each entry of data. It repeats many
	 * field names of CommonNoramlChildDataEntity, such as carNo, blNo and checkDate, but nothing
	 * copies values between a row and its children, so each level must be filled on its own. It
	 * does not override equals or hashCode, so two rows with identical fields are unequal and a
	 * HashSet keeps both.
	 */
	public class CommonNoramlDataEntity implements Serializable {
		private String processaudit;
		private String ultimateaudit;
		private String codeValue;
		private String man;
		private String receiveCancel;
		private String receiveValid;
		private String switchstatus;
		private String contractState;
		private String checkSort;
		private String auditedUser;
		/**
		 * Unrelated to the code field of the enclosing GDCommonNormalEntity: the two are separate
		 * fields on separate objects.
		 */
		private String code;
		private String codeKey;
		private String baseCode;
		private String baseName;
		private String proName;
		private String carNo;
		private String deliveryDate;
		private String blState;
		/**
		 * readNum, materialTotal and deliverNum are Strings, so no arithmetic happens here. A
		 * caller that sums them must parse each value, and Integer.parseInt throws
		 * NumberFormatException on null, empty or non-numeric text.
		 */
		private String readNum;
		private String materialTotal;
		private String deliverNum;
		private String contractSupplierName;
		private String blNo;
		private String projectAddress;
		private String warehouseName;
		private String categoryName;
		private String checkDate;
		private String shipments;
		private String acceptanceOfTheQuantity;
		private String itemName;
		private String itemTexture;
		private String itemModel;
		private String itemProducingArea;
		private String itemLength;
		private String itemWidth;
		private String itemBatch;
		private String itemWeights;
		/**
		 * Tax and price values are kept as text, so their precision is whatever the text holds.
		 * Parsing "0.10" with BigDecimal keeps it exact, while a double cannot represent 0.1
		 * exactly.
		 */
		private String taxRate;
		private String notes;
		/**
		 * inputCheckNum and checkNum are separate fields, and neither is set from the other here.
		 */
		private String inputCheckNum;
		private String inputItemPriceTax;
		private String itemPriceTax;
		/**
		 * Stored, never derived: changing itemPriceTax or checkNum does not update totalPriceTax,
		 * so a caller that changes either must also set this field.
		 */
		private String totalPriceTax;
		private String checkNum;
		private String id;
		private String acceptanceMethod;
		private String warehouseCode;
		private String contractSupplier;
		private String useCompanyName;
		/**
		 * beginTime and endTime are unrelated strings; nothing checks that one comes before the
		 * other or that either is present.
		 */
		private String beginTime;
		private String blStateName;
		private String category;
		private String categoryCd;
		private String checkNote;
		private String companyName;
		private String contractItemQuantity;
		private String contractStatus;
		private String corpCode;
		private String createDate;
		private String endTime;
		private String epNo;
		private String epdetailId;
		private String itemBatchNum;
		private String itemCd;
		private String itemMetering;
		private String itemMeteringName;
		private String itemModelSum;
		private String itemPriceTaxDisplay;
		/**
		 * itemQuantity, contractItemQuantity and projectItemQuantity are separate texts, and no
		 * relation between them is enforced.
		 */
		private String itemQuantity;
		private String itemWeight;
		private String loGo;
		private String measuringUnit;
		private String planState;
		private String pmNo;
		private String projectItemQuantity;
		private String projectNo;
		private String projectPrincipalName;
		private String settlePrice;
		private String settleTotalPrice;
		private String useCompany;
		private String userCode;
		/**
		 * A single child, distinct from the checks list. Because setters store references without
		 * copying, the same child object may also appear in checks, and a change made through one
		 * path shows through the other.
		 */
		private CommonNoramlChildDataEntity dispatchBill;
		/**
		 * The list is stored by reference, and null and an empty list are kept distinct. A reader
		 * that loops over getChecks without a null test throws NullPointerException when no list
		 * was set.
		 */
		private List<CommonNoramlChildDataEntity> checks;
		/**
		 * Plain strings, separate from the checks objects: nothing keeps the size or contents of
		 * checkArray in step with checks.
		 */
		private List<String> checkArray;
		/**
		 * A field separate from checkDate, with its own accessor pair. Setting one leaves the
		 * other unchanged, so a value may be present in either one depending on which setter
		 * filled the row.
		 */
		private String check_date;
		
		/**
		 * Under the JavaBeans naming rule this method name yields the property check_date,
		 * distinct from checkDate; renaming it changes which property maps here.
		 */
		public String getCheck_date() {
			return check_date;
		}
		public void setCheck_date(String check_date) {
			this.check_date = check_date;
		}
		public List<String> getCheckArray() {
			return checkArray;
		}
		public void setCheckArray(List<String> checkArray) {
			this.checkArray = checkArray;
		}
		public String getCodeValue() {
			return codeValue;
		}
		public void setCodeValue(String codeValue) {
			this.codeValue = codeValue;
		}
		public String getProcessaudit() {
			return processaudit;
		}
		public void setProcessaudit(String processaudit) {
			this.processaudit = processaudit;
		}
		public String getUltimateaudit() {
			return ultimateaudit;
		}
		public void setUltimateaudit(String ultimateaudit) {
			this.ultimateaudit = ultimateaudit;
		}
		public String getMan() {
			return man;
		}
		public void setMan(String man) {
			this.man = man;
		}
		public String getReceiveCancel() {
			return receiveCancel;
		}
		public void setReceiveCancel(String receiveCancel) {
			this.receiveCancel = receiveCancel;
		}
		public String getReceiveValid() {
			return receiveValid;
		}
		public void setReceiveValid(String receiveValid) {
			this.receiveValid = receiveValid;
		}
		public String getSwitchstatus() {
			return switchstatus;
		}
		public void setSwitchstatus(String switchstatus) {
			this.switchstatus = switchstatus;
		}
		public String getContractState() {
			return contractState;
		}
		public void setContractState(String contractState) {
			this.contractState = contractState;
		}
		public String getCheckSort() {
			return checkSort;
		}
		public void setCheckSort(String checkSort) {
			this.checkSort = checkSort;
		}
		public String getAuditedUser() {
			return auditedUser;
		}
		public void setAuditedUser(String auditedUser) {
			this.auditedUser = auditedUser;
		}
		/**
		 * Returns the stored list itself. A later setChecks swaps in a new reference, but a caller
		 * still holding the old list keeps seeing the old entries.
		 */
		public List<CommonNoramlChildDataEntity> getChecks() {
			return checks;
		}
		/**
		 * No copy and no null check: the row then shares the passed list with the caller.
		 */
		public void setChecks(List<CommonNoramlChildDataEntity> checks) {
			this.checks = checks;
		}
		public String getCode() {
			return code;
		}
		public void setCode(String code) {
			this.code = code;
		}
		public String getCodeKey() {
			return codeKey;
		}
		public void setCodeKey(String codeKey) {
			this.codeKey = codeKey;
		}
		public String getBaseName() {
			return baseName;
		}
		public void setBaseName(String baseName) {
			this.baseName = baseName;
		}
		public String getBaseCode() {
			return baseCode;
		}
		public void setBaseCode(String baseCode) {
			this.baseCode = baseCode;
		}
		public String getProName() {
			return proName;
		}
		public void setProName(String proName) {
			this.proName = proName;
		}
		public String getCarNo() {
			return carNo;
		}
		public void setCarNo(String carNo) {
			this.carNo = carNo;
		}
		public String getDeliveryDate() {
			return deliveryDate;
		}
		public void setDeliveryDate(String deliveryDate) {
			this.deliveryDate = deliveryDate;
		}
		public String getBlState() {
			return blState;
		}
		public void setBlState(String blState) {
			this.blState = blState;
		}
		public String getReadNum() {
			return readNum;
		}
		public void setReadNum(String readNum) {
			this.readNum = readNum;
		}
		public String getMaterialTotal() {
			return materialTotal;
		}
		public void setMaterialTotal(String materialTotal) {
			this.materialTotal = materialTotal;
		}
		public String getDeliverNum() {
			return deliverNum;
		}
		public void setDeliverNum(String deliverNum) {
			this.deliverNum = deliverNum;
		}
		public String getContractSupplierName() {
			return contractSupplierName;
		}
		public void setContractSupplierName(String contractSupplierName) {
			this.contractSupplierName = contractSupplierName;
		}
		public String getBlNo() {
			return blNo;
		}
		public void setBlNo(String blNo) {
			this.blNo = blNo;
		}
		public String getProjectAddress() {
			return projectAddress;
		}
		public void setProjectAddress(String projectAddress) {
			this.projectAddress = projectAddress;
		}
		public String getWarehouseName() {
			return warehouseName;
		}
		public void setWarehouseName(String warehouseName) {
			this.warehouseName = warehouseName;
		}
		public String getCheckDate() {
			return checkDate;
		}
		public void setCheckDate(String checkDate) {
			this.checkDate = checkDate;
		}
		public String getShipments() {
			return shipments;
		}
		public void setShipments(String shipments) {
			this.shipments = shipments;
		}
		public String getAcceptanceOfTheQuantity() {
			return acceptanceOfTheQuantity;
		}
		public void setAcceptanceOfTheQuantity(String acceptanceOfTheQuantity) {
			this.acceptanceOfTheQuantity = acceptanceOfTheQuantity;
		}
		public String getCategoryName() {
			return categoryName;
		}
		public void setCategoryName(String categoryName) {
			this.categoryName = categoryName;
		}
		public String getMeasuringUnit() {
			return measuringUnit;
		}
		public void setMeasuringUnit(String measuringUnit) {
			this.measuringUnit = measuringUnit;
		}
		public String getItemName() {
			return itemName;
		}
		public void setItemName(String itemName) {
			this.itemName = itemName;
		}
		public String getItemTexture() {
			return itemTexture;
		}
		public void setItemTexture(String itemTexture) {
			this.itemTexture = itemTexture;
		}
		public String getItemModel() {
			return itemModel;
		}
		public void setItemModel(String itemModel) {
			this.itemModel = itemModel;
		}
		public String getItemProducingArea() {
			return itemProducingArea;
		}
		public void setItemProducingArea(String itemProducingArea) {
			this.itemProducingArea = itemProducingArea;
		}
		public String getItemLength() {
			return itemLength;
		}
		public void setItemLength(String itemLength) {
			this.itemLength = itemLength;
		}
		public String getItemWidth() {
			return itemWidth;
		}
		public void setItemWidth(String itemWidth) {
			this.itemWidth = itemWidth;
		}
		public String getItemBatch() {
			return itemBatch;
		}
		public void setItemBatch(String itemBatch) {
			this.itemBatch = itemBatch;
		}
		public String getItemWeights() {
			return itemWeights;
		}
		public void setItemWeights(String itemWeights) {
			this.itemWeights = itemWeights;
		}
		public String getTaxRate() {
			return taxRate;
		}
		public void setTaxRate(String taxRate) {
			this.taxRate = taxRate;
		}
		public String getNotes() {
			return notes;
		}
		public void setNotes(String notes) {
			this.notes = notes;
		}
		public String getInputCheckNum() {
			return inputCheckNum;
		}
		public void setInputCheckNum(String inputCheckNum) {
			this.inputCheckNum = inputCheckNum;
		}
		/**
		 * This getter returns checkNum as stored; it is not computed from inputCheckNum or from
		 * the entries in checks.
		 */
		public String getCheckNum() {
			return checkNum;
		}
		public void setCheckNum(String checkNum) {
			this.checkNum = checkNum;
		}
		public String getInputItemPriceTax() {
			return inputItemPriceTax;
		}
		public void setInputItemPriceTax(String inputItemPriceTax) {
			this.inputItemPriceTax = inputItemPriceTax;
		}
		public String getItemPriceTax() {
			return itemPriceTax;
		}
		public void setItemPriceTax(String itemPriceTax) {
			this.itemPriceTax = itemPriceTax;
		}
		/**
		 * Returns the stored text as is: no sum over checks or over the list in data is made here.
		 */
		public String getTotalPriceTax() {
			return totalPriceTax;
		}
		public void setTotalPriceTax(String totalPriceTax) {
			this.totalPriceTax = totalPriceTax;
		}
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getAcceptanceMethod() {
			return acceptanceMethod;
		}
		public void setAcceptanceMethod(String acceptanceMethod) {
			this.acceptanceMethod = acceptanceMethod;
		}
		public String getWarehouseCode() {
			return warehouseCode;
		}
		public void setWarehouseCode(String warehouseCode) {
			this.warehouseCode = warehouseCode;
		}
		public String getContractSupplier() {
			return contractSupplier;
		}
		public void setContractSupplier(String contractSupplier) {
			this.contractSupplier = contractSupplier;
		}
		public String getUseCompanyName() {
			return useCompanyName;
		}
		public void setUseCompanyName(String useCompanyName) {
			this.useCompanyName = useCompanyName;
		}
		public String getBeginTime() {
			return beginTime;
		}
		public void setBeginTime(String beginTime) {
			this.beginTime = beginTime;
		}
		public String getBlStateName() {
			return blStateName;
		}
		public void setBlStateName(String blStateName) {
			this.blStateName = blStateName;
		}
		public String getCategory() {
			return category;
		}
		public void setCategory(String category) {
			this.category = category;
		}
		public String getCategoryCd() {
			return categoryCd;
		}
		public void setCategoryCd(String categoryCd) {
			this.categoryCd = categoryCd;
		}
		public String getCheckNote() {
			return checkNote;
		}
		public void setCheckNote(String checkNote) {
			this.checkNote = checkNote;
		}
		public String getCompanyName() {
			return companyName;
		}
		public void setCompanyName(String companyName) {
			this.companyName = companyName;
		}
		public String getContractItemQuantity() {
			return contractItemQuantity;
		}
		public void setContractItemQuantity(String contractItemQuantity) {
			this.contractItemQuantity = contractItemQuantity;
		}
		public String getContractStatus() {
			return contractStatus;
		}
		public void setContractStatus(String contractStatus) {
			this.contractStatus = contractStatus;
		}
		public String getCorpCode() {
			return corpCode;
		}
		public void setCorpCode(String corpCode) {
			this.corpCode = corpCode;
		}
		public String getCreateDate() {
			return createDate;
		}
		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}
		public String getEndTime() {
			return endTime;
		}
		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}
		public String getEpNo() {
			return epNo;
		}
		public void setEpNo(String epNo) {
			this.epNo = epNo;
		}
		public String getEpdetailId() {
			return epdetailId;
		}
		public void setEpdetailId(String epdetailId) {
			this.epdetailId = epdetailId;
		}
		public String getItemBatchNum() {
			return itemBatchNum;
		}
		public void setItemBatchNum(String itemBatchNum) {
			this.itemBatchNum = itemBatchNum;
		}
		public String getItemCd() {
			return itemCd;
		}
		public void setItemCd(String itemCd) {
			this.itemCd = itemCd;
		}
		public String getItemMetering() {
			return itemMetering;
		}
		public void setItemMetering(String itemMetering) {
			this.itemMetering = itemMetering;
		}
		public String getItemMeteringName() {
			return itemMeteringName;
		}
		public void setItemMeteringName(String itemMeteringName) {
			this.itemMeteringName = itemMeteringName;
		}
		public String getItemModelSum() {
			return itemModelSum;
		}
		public void setItemModelSum(String itemModelSum) {
			this.itemModelSum = itemModelSum;
		}
		/**
		 * itemPriceTaxDisplay is stored apart from itemPriceTax, so no formatting links the two.
		 */
		public String getItemPriceTaxDisplay() {
			return itemPriceTaxDisplay;
		}
		public void setItemPriceTaxDisplay(String itemPriceTaxDisplay) {
			this.itemPriceTaxDisplay = itemPriceTaxDisplay;
		}
		public String getItemQuantity() {
			return itemQuantity;
		}
		public void setItemQuantity(String itemQuantity) {
			this.itemQuantity = itemQuantity;
		}
		public String getItemWeight() {
			return itemWeight;
		}
		public void setItemWeight(String itemWeight) {
			this.itemWeight = itemWeight;
		}
		public String getLoGo() {
			return loGo;
		}
		public void setLoGo(String loGo) {
			this.loGo = loGo;
		}
		public String getPlanState() {
			return planState;
		}
		public void setPlanState(String planState) {
			this.planState = planState;
		}
		public String getPmNo() {
			return pmNo;
		}
		public void setPmNo(String pmNo) {
			this.pmNo = pmNo;
		}
		public String getProjectItemQuantity() {
			return projectItemQuantity;
		}
		public void setProjectItemQuantity(String projectItemQuantity) {
			this.projectItemQuantity = projectItemQuantity;
		}
		public String getProjectNo() {
			return projectNo;
		}
		public void setProjectNo(String projectNo) {
			this.projectNo = projectNo;
		}
		public String getProjectPrincipalName() {
			return projectPrincipalName;
		}
		public void setProjectPrincipalName(String projectPrincipalName) {
			this.projectPrincipalName = projectPrincipalName;
		}
		/**
		 * settlePrice and settleTotalPrice are kept independently, and no total is computed from
		 * the price and a quantity.
		 */
		public String getSettlePrice() {
			return settlePrice;
		}
		public void setSettlePrice(String settlePrice) {
			this.settlePrice = settlePrice;
		}
		public String getSettleTotalPrice() {
			return settleTotalPrice;
		}
		public void setSettleTotalPrice(String settleTotalPrice) {
			this.settleTotalPrice = settleTotalPrice;
		}
		public String getUseCompany() {
			return useCompany;
		}
		public void setUseCompany(String useCompany) {
			this.useCompany = useCompany;
		}
		/**
		 * The last scalar accessor pair. Like the others, it has no synchronization, so sharing
		 * one row across threads needs locking by the caller.
		 */
		public String getUserCode() {
			return userCode;
		}
		public void setUserCode(String userCode) {
			this.userCode = userCode;
		}
		/**
		 * Returns the stored child, or null when setDispatchBill was never called or was called
		 * with null.
		 */
		public CommonNoramlChildDataEntity getDispatchBill() {
			return dispatchBill;
		}
		/**
		 * Stores the reference given. The child keeps its own link to the enclosing
		 * GDCommonNormalEntity that created it, not to this row.
		 */
		public void setDispatchBill(CommonNoramlChildDataEntity dispatchBill) {
			this.dispatchBill = dispatchBill;
		}

		
		
		
	}
}
