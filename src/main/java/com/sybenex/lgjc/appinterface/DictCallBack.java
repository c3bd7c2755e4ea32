/*
 * Single-method callback that receives the DictEntity DictApi fetched.
 */
package com.sybenex.lgjc.appinterface;

import com.sybenex.lgjc.entity.DictEntity;

/**
 * 说明：数据字典的回调函数
 */
public interface DictCallBack {
	
	void callBack(DictEntity dictEntity);
	
}
