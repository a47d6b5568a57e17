package com.fenvetix.cnbabynames.bean;

/**
 * 备选名字：姓、名、性别，与会员信息里的宝宝字段相同
 */
public class User extends MemberInfo.Baby {
}
