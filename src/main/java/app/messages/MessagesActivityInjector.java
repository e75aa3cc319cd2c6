/*
 * Static setters, one per dependency, each assigning a given object straight into a field of a
 * MessagesActivity. Each setter writes only its own fields, so the calls can come in any order.
 * Calling a setter again replaces the earlier value, and no argument is checked for null.
 */
package app.messages;

import app.bridge2.HomeDashboard;

import app.loan3.DashboardActivityResolver;

import app.nexus.settings.AppPrefs;
import app.nexus.settings.ProfileRepository;
import app.nexus.settings.SessionPrefs;
import app.nexus.settings.UserPermissions;

import app.messages2.MessageRepository;

import android.app.Application;

import com.ralmetia.messages.controllers.MessagesActivity;

public abstract class MessagesActivityInjector {
	public static void setApplication(MessagesActivity fragment, Application application) {
		fragment.app = application;
	}
	
	public static void setBottomNavListBuilder(MessagesActivity fragment, HomeDashboard bottomNavListBuilder) {
		fragment.bottomNavListBuilder = bottomNavListBuilder;
	}
	
	/**
	 * One repository goes into both messageUtils and messageRepository, so after this call the two
	 * fields hold the same object.
	 */
	public static void setMessageRepository(MessagesActivity fragment, MessageRepository repository) {
		fragment.messageUtils = repository;
		fragment.messageRepository = repository;
	}
	
	public static void setMyLoanActivityResolver(MessagesActivity fragment, DashboardActivityResolver myLoanActivityResolver) {
		fragment.myLoanActivityResolver = myLoanActivityResolver;
	}
	
	public static void setPermissions(MessagesActivity fragment, UserPermissions permissions) {
		fragment.permissions = permissions;
	}
	
	public static void setSettings(MessagesActivity fragment, AppPrefs settings) {
		fragment.settings = settings;
	}
	
	/**
	 * The navigator field receives a ProfileRepository.
	 */
	public static void setNavigator(MessagesActivity fragment, ProfileRepository navigator) {
		fragment.navigator = navigator;
	}
	
	public static void setSessionStorage(MessagesActivity fragment, SessionPrefs sessionStorage) {
		fragment.sessionStorage = sessionStorage;
	}
}
