package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.Company;
import com.welsalin.chezhan.data.bean.Photo;
import com.welsalin.chezhan.data.bean.User;

import java.util.List;

/**
 * 用户资料; the picture list names are spelled as the server sends them.
 */
public class WrapUserDetail {
	public User user;
	public Company company;
	public List<Photo> place_pictues;
	public List<Photo> placerent_pictues;
	public List<Photo> union_pictues;
}
