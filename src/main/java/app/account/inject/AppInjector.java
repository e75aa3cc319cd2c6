/*
 * Static helpers that fill a SessionViewModel's collaborator fields, each assigning its argument
 * to one field and returning. No helper reads another field, so call order does not matter; a
 * field keeps whatever was last passed to its helper, null included, and stays unset until that
 * helper runs.
 */
package app.account.inject;

import app.contacts.cards.LinksRepository;
import app.messages2.MessageRepository;
import app.nexus.settings.AppPrefs;
import app.nexus.settings.CustomStringsStore;
import app.nexus.settings.ProfileRepository;
import app.nexus.settings.SessionPrefs;
import app.session2.PasscodeStore;
import app.session2.SessionListenerRegistry;

import android.app.Application;

import com.ralmetia.chat.utils.ChatRepository;

/**
 * SessionViewModel has no import, so it lives in this package, and its fields must be visible here
 * for the direct writes to compile.
 */
public abstract class AppInjector {
    /**
     * Writes passcodeStore.
     */
    public static void injectPasscodeStore(SessionViewModel sessionViewModel, PasscodeStore passcodeStore) {
        sessionViewModel.passcodeStore = passcodeStore;
    }

    public static void injectApplication(SessionViewModel sessionViewModel, Application application) {
        // The Application goes into the field named globalApp, and the SessionListenerRegistry
        // below goes into sessionChanges, so field names do not follow parameter types.
        sessionViewModel.globalApp = application;
    }

    public static void injectCustomResources(SessionViewModel sessionViewModel, CustomStringsStore customStringsStore) {
        sessionViewModel.customResources = customStringsStore;
    }

    public static void injectSessionChanges(SessionViewModel sessionViewModel, SessionListenerRegistry sessionListenerRegistry) {
        sessionViewModel.sessionChanges = sessionListenerRegistry;
    }

    public static void injectMessageUtils(SessionViewModel sessionViewModel, MessageRepository messageRepository) {
        sessionViewModel.messageUtils = messageRepository;
    }

    public static void injectSessionStorage(SessionViewModel sessionViewModel, SessionPrefs sessionPrefs) {
        sessionViewModel.sessionStorage = sessionPrefs;
    }

    public static void injectPrefs(SessionViewModel sessionViewModel, AppPrefs appPrefs) {
        sessionViewModel.prefs = appPrefs;
    }

    public static void injectProfileProvider(SessionViewModel sessionViewModel, ProfileRepository profileRepository) {
        sessionViewModel.profileProvider = profileRepository;
    }

    public static void injectLinkUtils(SessionViewModel sessionViewModel, LinksRepository linksRepository) {
        sessionViewModel.linkUtils = linksRepository;
    }

    public static void injectChatRepo(SessionViewModel sessionViewModel, ChatRepository chatRepository) {
        sessionViewModel.chatRepo = chatRepository;
    }
}
