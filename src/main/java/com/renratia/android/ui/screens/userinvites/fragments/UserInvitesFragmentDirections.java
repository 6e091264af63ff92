/*
 * Builds the navigation actions that lead away from the user-invites screen. Destinations without
 * arguments get a plain ActionOnlyNavDirections that carries only an action id. The two
 * destinations with arguments get a nested NavDirections class that keeps its arguments in a
 * private map and copies them into a fresh Bundle whenever getArguments is called. Their setters
 * overwrite map entries and return the same object, so calls can be chained before the directions
 * are handed to navigation. Equality and hashing compare the stored arguments together with the
 * action id.
 */
package com.renratia.android.ui.screens.userinvites.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

import java.util.HashMap;

public class UserInvitesFragmentDirections {
    /**
     * The private constructor means the class is never instantiated and serves only through its
     * static factories.
     */
    private UserInvitesFragmentDirections() {
    }

    /**
     * Both arguments are required at creation and can be replaced afterwards through setIndex and
     * setIsChoosingTeam.
     */
    @NonNull
    public static ActionUserInvitesToPickListFragment actionUserInvitesToPickListFragment(int index,
                                                                                          boolean isChoosingTeam) {
        return new ActionUserInvitesToPickListFragment(index, isChoosingTeam);
    }

    /**
     * No arguments travel with this action, so only the action id is needed.
     */
    @NonNull
    public static NavDirections actionUserInvitesToInvitesSent() {
        return new ActionOnlyNavDirections(R.id.action_user_invites_to_invites_sent);
    }

    /**
     * A null discrepancyFlow is rejected with IllegalArgumentException by the constructor.
     */
    @NonNull
    public static ActionUserInvitesToDiscrepancyFlow actionUserInvitesToDiscrepancyFlow(@NonNull
                                                                                            String discrepancyFlow) {
        return new ActionUserInvitesToDiscrepancyFlow(discrepancyFlow);
    }

    @NonNull
    public static NavDirections actionUserInvitesToSkipTrial() {
        return new ActionOnlyNavDirections(R.id.action_user_invites_to_skip_trial);
    }

    /**
     * Carries an int index and a boolean isChoosingTeam to the pick-list destination under the
     * keys "index" and "isChoosingTeam".
     */
    public static class ActionUserInvitesToPickListFragment implements NavDirections {
        @NonNull
        private final HashMap arguments = new HashMap();

        /**
         * Both keys are put here, so the getters and the containsKey checks below always find a
         * value.
         */
        private ActionUserInvitesToPickListFragment(int index, boolean isChoosingTeam) {
            this.arguments.put("index", index);
            this.arguments.put("isChoosingTeam", isChoosingTeam);
        }

        @NonNull
        public UserInvitesFragmentDirections.ActionUserInvitesToPickListFragment setIndex(int index) {
            this.arguments.put("index", index);
            return this;
        }

        @NonNull
        public UserInvitesFragmentDirections.ActionUserInvitesToPickListFragment setIsChoosingTeam(boolean isChoosingTeam) {
            this.arguments.put("isChoosingTeam", isChoosingTeam);
            return this;
        }

        /**
         * A new Bundle is built on every call, so changes a caller makes to the returned Bundle
         * never reach the map.
         */
        @NonNull
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("index")) {
                int index = (Integer) this.arguments.get("index");
                bundle.putInt("index", index);
            }

            if (this.arguments.containsKey("isChoosingTeam")) {
                boolean isChoosingTeam = (Boolean) this.arguments.get("isChoosingTeam");
                bundle.putBoolean("isChoosingTeam", isChoosingTeam);
            }

            return bundle;
        }

        public int getActionId() {
            return R.id.action_user_invites_to_pickListFragment;
        }

        public int getIndex() {
            return (Integer) this.arguments.get("index");
        }

        public boolean getIsChoosingTeam() {
            return (Boolean) this.arguments.get("isChoosingTeam");
        }

        /**
         * Two instances are equal only when they are the same class, hold the same keys with equal
         * index and flag values, and share the action id.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                UserInvitesFragmentDirections.ActionUserInvitesToPickListFragment that = (UserInvitesFragmentDirections.ActionUserInvitesToPickListFragment) object;
                if (this.arguments.containsKey("index") != that.arguments.containsKey("index")) {
                    return false;
                } else if (this.getIndex() != that.getIndex()) {
                    return false;
                } else if (this.arguments.containsKey("isChoosingTeam") != that.arguments.containsKey("isChoosingTeam")) {
                    return false;
                } else if (this.getIsChoosingTeam() != that.getIsChoosingTeam()) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        /**
         * The hash for index 2 with isChoosingTeam true is (2 + 31) = 33, then (33 * 31 + 1) * 31
         * = 31744, plus the action id.
         */
        public int hashCode() {
            byte one = 1;
            int result = this.getIndex() + 31;
            boolean isChoosingTeam = this.getIsChoosingTeam();
            // true contributes 1 and false 0 to the hash.
            byte teamHash = (byte) (isChoosingTeam ? one : 0);
            result = (result * 31 + teamHash) * 31 + this.getActionId();
            return result;
        }

        /**
         * The output looks like "ActionUserInvitesToPickListFragment(actionId=<id>){index=2,
         * isChoosingTeam=true}".
         */
        public String toString() {
            String result = "ActionUserInvitesToPickListFragment(actionId=" + this.getActionId() + "){";
            result = result + "index=" + this.getIndex();
            result = result + ", isChoosingTeam=" + this.getIsChoosingTeam();
            return result + "}";
        }
    }

    /**
     * Carries a single required String, discrepancyFlow, to the discrepancy-flow destination.
     */
    public static class ActionUserInvitesToDiscrepancyFlow implements NavDirections {
        @NonNull
        private final HashMap arguments = new HashMap();

        private ActionUserInvitesToDiscrepancyFlow(@NonNull String discrepancyFlow) {
            if (discrepancyFlow == null) {
                throw new IllegalArgumentException("Argument \"discrepancyFlow\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("discrepancyFlow", discrepancyFlow);
            }
        }

        @NonNull
        public UserInvitesFragmentDirections.ActionUserInvitesToDiscrepancyFlow setDiscrepancyFlow(@NonNull String discrepancyFlow) {
            if (discrepancyFlow == null) {
                throw new IllegalArgumentException("Argument \"discrepancyFlow\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("discrepancyFlow", discrepancyFlow);
                return this;
            }
        }

        /**
         * @noinspection NullableProblems
         */
        @NonNull
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("discrepancyFlow")) {
                String discrepancyFlow = (String) this.arguments.get("discrepancyFlow");
                bundle.putString("discrepancyFlow", discrepancyFlow);
            }

            return bundle;
        }

        public int getActionId() {
            return R.id.action_user_invites_to_discrepancy_flow;
        }

        @NonNull
        public String getDiscrepancyFlow() {
            return (String) this.arguments.get("discrepancyFlow");
        }

        /**
         * Strings are compared with equals, so two instances whose texts match compare equal even
         * when they are different String objects.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                UserInvitesFragmentDirections.ActionUserInvitesToDiscrepancyFlow that = (UserInvitesFragmentDirections.ActionUserInvitesToDiscrepancyFlow) object;
                if (this.arguments.containsKey("discrepancyFlow") != that.arguments.containsKey("discrepancyFlow")) {
                    return false;
                } else {
                    if (this.getDiscrepancyFlow() != null) {
                        if (!this.getDiscrepancyFlow().equals(that.getDiscrepancyFlow())) {
                            return false;
                        }
                    } else if (that.getDiscrepancyFlow() != null) {
                        return false;
                    }

                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        /**
         * For discrepancyFlow "a", whose String hashCode is 97, the result is (97 + 31) * 31 =
         * 3968, plus the action id.
         */
        public int hashCode() {
            int result = 0;
            int prime = 31;
            if (this.getDiscrepancyFlow() != null) {
                result = this.getDiscrepancyFlow().hashCode();
            }
            result = (result + prime) * 31 + this.getActionId();
            return result;
        }

        public String toString() {
            String result = "ActionUserInvitesToDiscrepancyFlow(actionId=" + this.getActionId() + "){";
            result = result + "discrepancyFlow=" + this.getDiscrepancyFlow();
            return result + "}";
        }
    }
}
